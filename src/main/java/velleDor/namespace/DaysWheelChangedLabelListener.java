/*
 * Reacts to every value change on the wheel by copying the Ura object's current text into the
 * settings' cycle label. It then strips the " dni" suffix and stores the parsed integer as the
 * cycle.
 */
package velleDor.namespace;

import app.test.Ura;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DaysWheelChangedLabelListener implements OnWheelChangedListener 
{
	final Nastavitve settings;
	final Ura wheelValues;
	
	DaysWheelChangedLabelListener(Nastavitve settings, Ura wheelValues) {
		this.settings = settings;
		this.wheelValues = wheelValues;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) 
	{
		settings.cycleText.setText("" + this.wheelValues.getTrenutni());
		// Parsing throws NumberFormatException unless only digits remain once " dni" is removed;
		// for example "28 dni" gives 28.
		this.settings.setCycle(Integer.parseInt(this.wheelValues.getTrenutni().replace(" dni", "")));
	}
}
