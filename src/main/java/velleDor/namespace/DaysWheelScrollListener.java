/*
 * Acts only when wheel scrolling finishes, not on each step of the scroll. It strips the " dni"
 * suffix from the Ura object's current text and stores the parsed integer as the settings'
 * duration, with no label update.
 */
package velleDor.namespace;

import app.test.Ura;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class DaysWheelScrollListener implements OnWheelScrollListener {

	final Nastavitve settings;
	final Ura wheelValues;
	
	DaysWheelScrollListener(Nastavitve settings, Ura wheelValues) {
		this.settings = settings;
		this.wheelValues = wheelValues;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
			
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		final String days = this.wheelValues.getTrenutni();
		this.settings.setDuration(Integer.parseInt(days.replace(" dni", "")));
	}
	
};
