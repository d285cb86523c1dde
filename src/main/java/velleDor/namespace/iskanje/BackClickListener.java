/*
 * Routes a click on the action bar's home button to Iskalnik.cancel.
 */
package velleDor.namespace.iskanje;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Iskalnik activity;
	BackClickListener(final Iskalnik activity) {
		this.activity=activity;
	}
	public void onClick(final View v) {
		activity.cancel();
	}
}
