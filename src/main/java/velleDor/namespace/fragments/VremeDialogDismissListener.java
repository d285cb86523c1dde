/*
 * Click handler that dismisses the Dialog it was built with, keeping that Dialog and the Vreme
 * passed alongside it.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

class VremeDialogDismissListener implements View.OnClickListener 
{
	final Vreme vreme;
	final Dialog dialog;

	VremeDialogDismissListener(Vreme vreme, Dialog dialog)
	{
		super();
		this.vreme = vreme;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
