/*
 * Click handler that dismisses the Dialog it was built with, holding that Dialog and the Kalorije
 * passed alongside it.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

class KalorijeDialogDismissListener implements View.OnClickListener 
{
	final Kalorije kalorije;
	final Dialog dialog;

	KalorijeDialogDismissListener(Kalorije kalorije, Dialog dialog)
	{
		super();
		this.kalorije = kalorije;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
