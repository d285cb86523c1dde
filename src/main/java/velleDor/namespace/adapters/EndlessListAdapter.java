/*
 * Adapter for a product list that keeps growing. It binds each Product in the caller's list into a
 * recycled row: name, packaging, price with a euro sign, offer id, and an icon handed to
 * ImageLoader. While rows near the end are bound it fires a LoadMoreListener. The caller then
 * appends the fetched products through addItems, which extends the same list and refreshes the
 * view.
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

import java.util.List;

import velleDor.namespace.R;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.product.Product;

public class EndlessListAdapter extends BaseAdapter
{
	private Activity activity;
	/**
	 * Holds the caller's list itself, so items added through addItems also show up in the caller's
	 * reference.
	 */
	private List items;
	EndlessViewHolder holder;
	private LoadMoreListener loadMoreListener;
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	
	public EndlessListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		notifyDataSetChanged();
	}
	
	public void addItems(List items) {
		// Does nothing when either the argument or the backing list is null, and no refresh is
		// sent in that case.
		if(this.items != null && items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	
	@Override
	public int getCount() {
		return items.toArray().length;
	}

	@Override
	public Object getItem(int position) {
		return (this.items != null) ? this.items.get(position) : position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A null convertView means the list has no row to reuse, so a new row is inflated and gets
		// a fresh holder in its tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.ponudbe_list_view_item, null);
			holder = new EndlessViewHolder();
			holder.title = (TextView)vi.findViewById(R.id.title);
			holder.packaging = (TextView)vi.findViewById(R.id.pakiranje);
			holder.icon = (ImageView)vi.findViewById(R.id.icon);
			holder.price = (TextView)vi.findViewById(R.id.cena);
			holder.productId = (TextView)vi.findViewById(R.id.idPonudbe);
			vi.setTag(holder);
		} else {
			holder = (EndlessViewHolder)vi.getTag();
		}
		
		// Every item must be a Product, or these casts throw ClassCastException.
		holder.title.setText(((Product) this.items.get(position)).getProductName());
		holder.packaging.setText(((Product) this.items.get(position)).getPackaging());
		holder.price.setText(((Product) this.items.get(position)).getPrice() + " \u20ac");
		holder.productId.setText("" + ((Product) this.items.get(position)).getOfferId());
		imageLoader.displayImage(((Product) this.items.get(position)).getImageUrl(), holder.icon);
		
		// Fires for the last four positions. With 20 items, 20 - 3 - 1 = 16, so binding any of
		// positions 16 to 19 calls onLoadMore. The call repeats on each such bind, not just once.
		if (position >= getCount() - 3 - 1 && loadMoreListener != null)
	       	loadMoreListener.onLoadMore();
		
		return vi;
	}
}
