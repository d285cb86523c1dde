package velleDor.namespace.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Action item, holding either a view or a title with an icon.
 *
 */
public class ActionItem {
	private Drawable icon;
	private String title;
	/**
	 * Stays -1 when the no-argument constructor is used.
	 */
	private int id = -1;
	private View view;

	/**
	 * Constructor
	 */
	public ActionItem() {
	}

	/**
	 * Constructor
	 *
	 * @param v {@link View} action view
	 */
	public ActionItem(int id, View v) {
		// An item built this way has no title or icon, so ActionPopup.addItem puts its view into
		// the popup.
		view = v;
		this.id = id;
	}

	/**
	 * Constructor
	 *
	 * @param icon {@link Drawable} icon
	 */
	public ActionItem(int id, String title, Drawable icon) {
		this.title = title;
		this.icon = icon;
		this.id = id;
	}

	/**
	 * Get view
	 *
	 * @return {@link View} action view
	 */
	public View getView() {
		return this.view;
	}

	/**
	 * Get action title
	 *
	 * @return action title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Get icon
	 *
	 * @return {Drawable} action icon
	 */
	public Drawable getIcon() {
		return this.icon;
	}
}
