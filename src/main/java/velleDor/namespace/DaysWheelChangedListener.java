/*
 * Reacts to every wheel value change by reading the current text from the Ura object and removing
 * the " dni" suffix. It stores the parsed integer as the settings' duration and leaves every label
 * untouched.
 */
package velleDor.namespace;

import app.test.Ura;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DaysWheelChangedListener implements OnWheelChangedListener 
{
	final Nastavitve settings;
	final Ura wheelValues;
	
	DaysWheelChangedListener(Nastavitve settings, Ura wheelValues) {
		this.settings = settings;
		this.wheelValues = wheelValues;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) 
	{
		final String days = this.wheelValues.getTrenutni();
		this.settings.setDuration(Integer.parseInt(days.replace(" dni", "")));
	}
}
