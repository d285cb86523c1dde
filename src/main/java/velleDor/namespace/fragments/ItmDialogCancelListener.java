/*
 * Click handler that dismisses the dialog it was built with, holding the Itm and Dialog passed in
 * at construction.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

class ItmDialogCancelListener implements View.OnClickListener 
{
	final Itm itm;
	final Dialog dialog;

	ItmDialogCancelListener(Itm itm, Dialog dialog)
	{
		super();
		this.itm = itm;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
