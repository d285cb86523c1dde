/*
 * Opens the owner's dialog for one IntakeRecord, chosen from a shared Vector by the stored index
 * when the view is clicked.
 */
package velleDor.namespace;

import android.view.View;

import java.util.Vector;

import velleDor.namespace.storage.IntakeRecord;

class OpozoriloItemClickListener implements View.OnClickListener {
	final PodrobnoOOpozorilu owner;
	final Vector<IntakeRecord> items;
	final int index;

    OpozoriloItemClickListener(PodrobnoOOpozorilu owner, Vector<IntakeRecord> items, int index) {
        this.owner = owner;
        this.items = items;
        this.index = index;
    }

    @Override
	public void onClick(View v) {
    	// The record is looked up at click time, so changes to the Vector after construction
    	// change which record is shown.
    	owner.showOpozoriloDialog(items.get(index));

    }
}
