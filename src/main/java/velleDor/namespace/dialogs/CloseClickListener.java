/*
 * Button listener that dismisses the ProfileInfoDialog it was built with when its view is clicked.
 */
package velleDor.namespace.dialogs;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final ProfileInfoDialog dialog;
	
	CloseClickListener(ProfileInfoDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}

}
