/*
 * Binds a view's click to PodrobnoAkcija.toggleInstructions. The listener keeps no state, so one
 * instance serves every click.
 */
package velleDor.namespace;

import android.view.View;

class PodrobnoAkcijaInstructionsClickListener implements View.OnClickListener {
	final PodrobnoAkcija owner;

    PodrobnoAkcijaInstructionsClickListener(PodrobnoAkcija podrobnoAkcija) {
        owner = podrobnoAkcija;
    }

    /**
     * Clicking toggles the instructions on the owner and does nothing else.
     */
    @Override
	public void onClick(View v) {
    	this.owner.toggleInstructions();
    }
}
