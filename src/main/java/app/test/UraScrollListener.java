package app.test;

import kankan.wheel.widget.WheelView;

/**
 * Keeps Ura's scrolling flag and currentIndex current, so items are highlighted only while the
 * wheel is still.
 */
class UraScrollListener implements kankan.wheel.widget.d 
{
	final Ura ura;
	UraScrollListener(Ura ura)
	{
		this.ura=ura;
	}
	// scrolling finished
	@Override
	public void b(WheelView wheel)
	{
		ura.scrolling=false;
		ura.currentIndex=wheel.getCurrentItem();
		ura.applyAdapter(wheel.getViewAdapter());
	}
	// scrolling started
	@Override
	public void a(WheelView wheel) 
	{
		ura.scrolling=true;
		ura.currentIndex=wheel.getCurrentItem();
		ura.applyAdapter(wheel.getViewAdapter());
	}	
}
