// Stand-in for the kankan android-wheel widget (AbstractWheelTextAdapter), written for this project's callers.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	private final Context context;
	private final int itemLayout;
	private int itemTextId;

	protected AbstractWheelTextAdapter(Context context, int itemLayout, int itemTextId) {
		this.context = context;
		this.itemLayout = itemLayout;
		this.itemTextId = itemTextId;
	}

	/** Sets the id of the TextView inside the item layout that shows the text. */
	public void setItemTextResource(int textId) {
		itemTextId = textId;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount())
			return null;
		View view = cachedView;
		if (view == null)
			view = itemLayout > 0 ? LayoutInflater.from(context).inflate(itemLayout, parent, false) : new TextView(context);
		View text = itemTextId != 0 ? view.findViewById(itemTextId) : view;
		if (text instanceof TextView)
			((TextView) text).setText(getItemText(index));
		return view;
	}

	/** Text of item index. */
	protected abstract CharSequence getItemText(int index);
}
