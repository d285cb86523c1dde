/*
 * Adapter that shows the LocatedArticle objects of a given list in rows built from the ponudbe
 * list item layout. Views are recycled through a ProductViewHolder kept in each row's tag. Each
 * bind reads the item at that position, writes its fields into the four text views, and hands one
 * to ImageLoader for the icon.
 */
package velleDor.namespace.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import velleDor.namespace.R;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.storage.LocatedArticle;

public class ProductListAdapter extends BaseAdapter
{	
	@SuppressWarnings("rawtypes")
	private ArrayList items;
	private Activity activity;
	ProductViewHolder holder;
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	@SuppressWarnings("rawtypes")
	public ProductListAdapter(Activity activity, ArrayList products) 
	{
		this.activity = activity;
		this.items = products;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.activity.getApplicationContext());
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() { 
		return items.toArray().length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the stored LocatedArticle, so code calling
		// getItem receives the index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only a missing convertView causes inflation and a new holder; a reused row gets its
		// cached holder back from the tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.ponudbe_list_view_item, null);
			holder = new ProductViewHolder();
			holder.title = (TextView)vi.findViewById(R.id.title);
			holder.packaging = (TextView)vi.findViewById(R.id.pakiranje);
			holder.icon = (ImageView)vi.findViewById(R.id.icon);
			holder.price = (TextView)vi.findViewById(R.id.cena);
			holder.productId = (TextView)vi.findViewById(R.id.idPonudbe);
			vi.setTag(holder);
		} else {
			holder = (ProductViewHolder)vi.getTag();
		}
		
		// Every item must be a LocatedArticle or the cast throws ClassCastException. A position
		// beyond the list's end throws IndexOutOfBoundsException.
		holder.title.setText(((LocatedArticle) this.items.get(position)).getSubtitle());
		holder.packaging.setText(((LocatedArticle) this.items.get(position)).getImageUrl());
		holder.price.setText(((LocatedArticle) this.items.get(position)).getDate());
		holder.productId.setText(((LocatedArticle) this.items.get(position)).getDescription());
		imageLoader.displayImage(((LocatedArticle) this.items.get(position)).getLink(), holder.icon);
		
		return vi;
	}
}
