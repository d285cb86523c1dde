/*
 * Adapter that shows the Article objects of a given list in rows built from the ponudbe list item
 * layout. Views are recycled through an OfferViewHolder kept in each row's tag. Each bind reads
 * the article at that position, writes its fields into the four text views, and passes one of them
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
import velleDor.namespace.storage.Article;

public class OfferListAdapter extends BaseAdapter {

	private Activity activity;
	@SuppressWarnings("rawtypes")
	private ArrayList items;
	OfferViewHolder holder;
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	@SuppressWarnings("rawtypes")
	public OfferListAdapter(Activity a, ArrayList offers) 
	{
		activity = a;
		items = offers;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.toArray().length;
	}

	/**
	 * Returns the position as an Integer rather than the stored Article, so code calling getItem
	 * receives the index.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{ 	
		View vi = convertView;
		// A row is inflated and given a new holder only when there is no view to reuse; otherwise
		// the cached holder is taken from its tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.ponudbe_list_view_item, null);
			holder = new OfferViewHolder();
			holder.title = (TextView)vi.findViewById(R.id.title);
			holder.packaging = (TextView)vi.findViewById(R.id.pakiranje);
			holder.icon = (ImageView)vi.findViewById(R.id.icon);
			holder.price = (TextView)vi.findViewById(R.id.cena);
			holder.productId = (TextView)vi.findViewById(R.id.idPonudbe);
			vi.setTag(holder);
		} else {
			holder = (OfferViewHolder)vi.getTag();
		}

		// Every item must be an Article or the cast throws ClassCastException. A position beyond
		// the list's end throws IndexOutOfBoundsException.
		holder.title.setText(((Article) this.items.get(position)).getSubtitle());
		holder.packaging.setText(((Article) this.items.get(position)).getImageUrl());
		holder.price.setText(((Article) this.items.get(position)).getDate());
		holder.productId.setText(((Article) this.items.get(position)).getDescription());
		imageLoader.displayImage(((Article) this.items.get(position)).getLink(), holder.icon);

		return vi;
	}
}
