/*
 * Binds a view's click to PodrobnoAkcija.toggleDescription. The shown or hidden state lives in the
 * activity, since this listener keeps none.
 */
package velleDor.namespace;

import android.view.View;

class PodrobnoAkcijaDescriptionClickListener implements View.OnClickListener {
	final PodrobnoAkcija owner;

    PodrobnoAkcijaDescriptionClickListener(PodrobnoAkcija podrobnoAkcija) {
        owner = podrobnoAkcija;
    }

    /**
     * Clicking toggles the description on the owner and does nothing else.
     */
    @Override
	public void onClick(View v) {
    	this.owner.toggleDescription();
    }
}
