/*
 * Caches the four text views and the icon of a product row, stored as the row's tag so reused rows
 * skip findViewById.
 */
package velleDor.namespace.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class EndlessViewHolder 
{
	public TextView productId;
	public TextView title;
	public TextView packaging;
	public TextView price;
	public ImageView icon;
}
