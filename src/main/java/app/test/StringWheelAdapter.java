/*
 * Supplies the text items of an Ura wheel from a string array, inflating the stevila layout for
 * each item and styling its text from state kept on the owning Ura. The text size comes from
 * ura.textSize. The item at ura.currentIndex gets the highlight color unless ura.scrolling is set,
 * so the highlight shows only while the wheel is at rest.
 */
package app.test;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class StringWheelAdapter extends AbstractWheelTextAdapter
{
	final Ura ura;
	private String[] values;

	protected StringWheelAdapter(Ura ura,Context context,String[] values)
	{
		super(context,LayoutIds.stevila,0);
		this.ura=ura;
		this.values=values;
		setItemTextResource(ViewIds.txtStevilo);
	}

	protected StringWheelAdapter(Ura ura, Context context, String[] values,int textSize)
	{
		super(context,LayoutIds.stevila,0);
		this.ura=ura;
		this.values=values;
		setItemTextResource(ViewIds.txtStevilo);
		// The size is stored on the Ura, not on the adapter, so it applies to every adapter of
		// that Ura, including ones later built with the three-argument constructor.
		ura.textSize=textSize;
	}

	@Override
	public int getItemsCount()
	{
		return values.length;
	}

	// item view, highlighted when it is the selected one and the wheel is not scrolling
	@Override
	public View getItem(int index,View cachedView,ViewGroup parent)
	{
		View view=super.getItem(index, cachedView, parent);
		TextView tv=(TextView)view.findViewById(ViewIds.txtStevilo);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,ura.textSize);
		
		if(!ura.scrolling)
		{
			if(index==ura.currentIndex)
				tv.setTextColor(Color.parseColor("#a6a38d"));
			else
				tv.setTextColor(Color.parseColor("#35322a"));
		}
		else
			tv.setTextColor(Color.parseColor("#35322a"));
		
		return view;
	}

	@Override
	protected CharSequence getItemText(int index)
	{
		return values[index];
	}
}
