package app.test;

import kankan.wheel.widget.WheelView;

/**
 * Registered on the wheel by Ura and holds the Ura it was built with.
 */
class UraChangeListener implements kankan.wheel.widget.b
{
	final Ura ura;
	
	UraChangeListener(Ura ura)
	{
		this.ura=ura;
	}
	@Override
	public void a(WheelView wheel, int oldValue, int newValue)
	{
		if(!ura.scrolling)
		{}
	}
}
