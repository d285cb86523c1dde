/*
 * Opens PodrobnoOLekarni for the Pharmacy at the stored index of a shared Vector, copying its
 * coordinates, name and getExtra text into Intent extras. The element is read and cast at click
 * time, so the Vector must hold Pharmacy objects at that moment.
 */
package velleDor.namespace;

import android.content.Intent;
import android.view.View;

import java.util.Vector;

import velleDor.namespace.core.Pharmacy;

class PodrobnoAkcijaPharmacyClickListener implements View.OnClickListener {
	final PodrobnoAkcija owner;
	final Vector pharmacies;
	final int index;

    PodrobnoAkcijaPharmacyClickListener(PodrobnoAkcija podrobnoAkcija, Vector pharmacies, int index) {
        owner = podrobnoAkcija;
        this.pharmacies = pharmacies;
        this.index = index;
    }

    @Override
	public void onClick(View v) {
    	
    	Intent i = new Intent();
    	i.setClass(owner, PodrobnoOLekarni.class);
    	// Send data about pharmacy
    	Pharmacy lekarna = (Pharmacy)pharmacies.get(index );

    	i.putExtra("zDolzina", lekarna.getLongitude());
    	i.putExtra("zSirina", lekarna.getLatitude());
    	i.putExtra("imeLekarne", lekarna.getName());
    	// The same getExtra value fills both celiNaslov and strNaslovLekarne.
    	i.putExtra("celiNaslov", lekarna.getExtra());
    	i.putExtra("strNaslovLekarne", lekarna.getExtra());
    	// The value -1 for lekarna is fixed for every click from this listener and does not depend
    	// on index.
    	i.putExtra("lekarna",-1);
    	// Zemljevid.onInfoWindowClick builds the same extras but leaves this one out.
    	i.putExtra("skrijPokaziNaMapi",true);

    	owner.startActivity(i);
    }
}
