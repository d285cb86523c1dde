/*
 * Click handler that closes the Dialog given at construction, keeping a reference to the Itm
 * passed with it.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

class ItmDialogDismissListener implements View.OnClickListener 
{
	final Itm itm;
	final Dialog dialog;

	ItmDialogDismissListener(Itm itm, Dialog dialog)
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
