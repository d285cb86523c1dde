package velleDor.namespace;

import app.test.Ura;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.d;

class DaysWheelScrollListener implements d {

	final Nastavitve settings;
	final Ura wheelValues;
	
	DaysWheelScrollListener(Nastavitve settings, Ura wheelValues) {
		this.settings = settings;
		this.wheelValues = wheelValues;
	}
	
	@Override
	public void a(WheelView wheel) {
		
			
	}

	@Override
	public void b(WheelView wheel) {
		// Example: "7 dni" gives 7; any other leftover text makes parseInt throw
		// NumberFormatException.
		final String days = this.wheelValues.getTrenutni();
		this.settings.setDuration(Integer.parseInt(days.replace(" dni", "")));
	}
	
};
