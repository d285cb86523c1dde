/*
 * Click handler whose only action is to dismiss the dialog given to its constructor, whatever view
 * was clicked.
 */
package velleDor.namespace.kalorije;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	private final SkupnoZaIzbranDan activity;
	private final Dialog dialog;

	DismissDialogListener(SkupnoZaIzbranDan activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
