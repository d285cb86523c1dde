package velleDor.namespace;

import android.view.View;

class PodrobnoAkcijaCloseListener implements View.OnClickListener {
	final PodrobnoAkcija owner;

    PodrobnoAkcijaCloseListener(PodrobnoAkcija podrobnoAkcija) {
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
