/*
 * Array-backed list adapter that renders each FoodEntry as a row showing its name and its amount
 * followed by the strKcal string. Rows are recycled: on first inflation a CalorieMealViewHolder
 * caching both text views is stored as the view's tag, and reused views read it back.
 */
package velleDor.namespace.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import velleDor.namespace.R;
import velleDor.namespace.kalorije.FoodEntry;

public class CalorieMealAdapter extends ArrayAdapter
{
	LayoutInflater inflater;
	
	public CalorieMealAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		inflater = LayoutInflater.from(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Every item must be a FoodEntry, or this cast throws ClassCastException.
		final FoodEntry item = (FoodEntry) getItem(position);
		
		CalorieMealViewHolder holder;
		View vi = convertView;
		
		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.kalorije_za_izbran_dan_listview_item, null);
			
			holder = new CalorieMealViewHolder();
			holder.title = (TextView) vi.findViewById(R.id.txtImeObroka);
			holder.calories = (TextView) vi.findViewById(R.id.txtKalorijeObroka);
			vi.setTag(holder);
		}
		else
			holder = (CalorieMealViewHolder)vi.getTag();
		
		// Marquee scrolling only runs on a selected view, so the title is enabled and selected
		// with an unlimited repeat limit of -1, letting long names scroll. Clearing focusable
		// keeps the title from taking focus away from the row.
		holder.title.setEnabled(true);
		holder.title.setSelected(true);
		holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		holder.title.setMarqueeRepeatLimit(-1);
		holder.title.setHorizontallyScrolling(true);
		holder.title.setSelected(true);
		holder.title.setEnabled(true);
		holder.title.setFocusable(false);
		
		holder.title.setText(item.getName());
		// For an amount of 250 this shows "250 " followed by the strKcal text.
		holder.calories.setText(item.getAmount() + " " + this.getContext().getString(R.string.strKcal));;
		
		return vi;
	}
}
