/*
 * Acts only when scrolling finishes, not on each intermediate change. It copies the current wheel
 * text into the settings' cycle label, removes a space plus the strDni string resource, and stores
 * the parsed integer as the cycle.
 */
package velleDor.namespace;

import app.test.Ura;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class DaysWheelScrollLabelListener implements OnWheelScrollListener
{
	final Nastavitve settings;
	final Ura wheelValues;
	
	DaysWheelScrollLabelListener(Nastavitve settings, Ura wheelValues) {
		this.settings = settings;
		this.wheelValues = wheelValues;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) { }

	@Override
	public void onScrollingFinished(WheelView wheel) {
		this.settings.cycleText.setText("" + this.wheelValues.getTrenutni());
		// Parsing throws NumberFormatException if any other suffix is left on the text.
		this.settings.setCycle(Integer.parseInt(this.wheelValues.getTrenutni().replace(" " + this.settings.getString(R.string.strDni), "")));
	}
};
