package velleDor.namespace.storage;

import java.util.List;

/**
 * Povratni klic za posredovanje naloženih elementov
 *
 */
public interface ItemsCallback 
{
	/**
	 * Raw List, so the element type is agreed between caller and implementer.
	 */
	public void onItemsLoaded(List items,int pharmacyType);
}
