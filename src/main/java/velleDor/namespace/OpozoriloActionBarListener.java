/*
 * Forwards a click on its view to PodrobnoOOpozorilu.returnToMain, holding nothing besides that
 * owner reference.
 */
package velleDor.namespace;

import android.view.View;

class OpozoriloActionBarListener implements View.OnClickListener {
	final PodrobnoOOpozorilu owner;

	OpozoriloActionBarListener(PodrobnoOOpozorilu podrobno) {
		this.owner = podrobno;
	}

	@Override
	public void onClick(View v) {
		owner.returnToMain();
	}
}
