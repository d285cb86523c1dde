/*
 * Button handler in a Kalorije dialog. It records the current screen name and the day's date
 * string on app, closes the dialog, and starts IzbranoZivilo for a result.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import velleDor.namespace.kalorije.IzbranoZivilo;

class KalorijeEditEntryListener implements View.OnClickListener
{
	final Kalorije kalorije;
	final Dialog dialog;

	KalorijeEditEntryListener(Kalorije kalorije, Dialog dialog)
	{
		super();
		this.kalorije = kalorije;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The intent is only created here; the app setters and the dismiss below all run before it
		// is started.
		Intent itm = new Intent(kalorije, IzbranoZivilo.class);
		kalorije.app.setCurrentScreen("SkupnoZaIzbranDan");
		
		// The date is joined as day, month and year with ". " between them.
		String dateToSend = kalorije.day+". "+kalorije.month+". "+kalorije.yearValue;
		// No padding is added in the joined string, so each part appears exactly as its field
		// prints.
		kalorije.app.setSelectedDate(dateToSend);
		// The dialog closes before the food screen starts; request code 0 marks the returned
		// result.
		dialog.dismiss();
		kalorije.startActivityForResult(itm,0);
	}
}
