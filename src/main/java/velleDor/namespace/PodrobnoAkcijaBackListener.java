package velleDor.namespace;

import android.view.View;

class PodrobnoAkcijaBackListener implements View.OnClickListener {
	final PodrobnoAkcija owner;

    PodrobnoAkcijaBackListener(PodrobnoAkcija podrobnoAkcija) {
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
