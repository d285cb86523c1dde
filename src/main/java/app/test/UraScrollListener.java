/*
 * Keeps an Ura's scrolling flag and highlighted index in step with its wheel. When a scroll starts
 * and when it ends, it records the current item and applies the adapter again, so the items are
 * redrawn with the matching highlight.
 */
package app.test;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class UraScrollListener implements OnWheelScrollListener
{
	final Ura ura;
	UraScrollListener(Ura ura)
	{
		this.ura=ura;
	}
	@Override
	public void onScrollingFinished(WheelView wheel)
	{
		ura.scrolling=false;
		ura.currentIndex=wheel.getCurrentItem();
		ura.applyAdapter(wheel.getViewAdapter());
	}
	@Override
	public void onScrollingStarted(WheelView wheel) 
	{
		ura.scrolling=true;
		ura.currentIndex=wheel.getCurrentItem();
		ura.applyAdapter(wheel.getViewAdapter());
	}	
}
