/*
 * Click handler that records "SkupnoZaIzbranDan" as the current screen on the shared app object,
 * closes the dialog and starts IzbranoZivilo for a result with request code 0, so the answer
 * returns to that same activity.
 */
package velleDor.namespace.kalorije;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenFoodPickerListener implements OnClickListener {

	private final SkupnoZaIzbranDan activity;
	private final Dialog dialog;

	OpenFoodPickerListener(SkupnoZaIzbranDan activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent kateriClass = new Intent(activity, IzbranoZivilo.class);
        activity.app.setCurrentScreen("SkupnoZaIzbranDan");
		dialog.dismiss();
        activity.startActivityForResult(kateriClass, 0);
	}

}
