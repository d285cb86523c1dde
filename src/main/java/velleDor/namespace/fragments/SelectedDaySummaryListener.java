/*
 * Opens SkupnoZaIzbranDan for the chosen day: it stores day, month and yearValue joined as "day.
 * month. year", records a screen name that depends on dayOffset, and starts the activity for
 * result.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.kalorije.SkupnoZaIzbranDan;

class SelectedDaySummaryListener implements View.OnClickListener {
	final Kalorije kalorije;

	SelectedDaySummaryListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		final String fixedSelectedDate = kalorije.day+". "+kalorije.month+". "+kalorije.yearValue;
		kalorije.app.setSelectedDate(fixedSelectedDate);
		if (kalorije.dayOffset < -1) {
			kalorije.app.setCurrentScreen("Kalorije");
		} else {
			kalorije.app.setCurrentScreen("Kalorije2");
		}
		final Intent i = new Intent(kalorije, SkupnoZaIzbranDan.class);
		// The request code is kalorije.year, where the other listeners pass 0.
		kalorije.startActivityForResult(i, kalorije.year);
	}
}
