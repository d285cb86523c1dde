/*
 * Change listener that Ura registers on its wheel at init. It holds that Ura so onChanged can read
 * its scrolling flag.
 */
package app.test;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class UraChangeListener implements OnWheelChangedListener
{
	final Ura ura;
	
	UraChangeListener(Ura ura)
	{
		this.ura=ura;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		if(!ura.scrolling)
		{}
	}
}
