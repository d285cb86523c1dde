package velleDor.namespace;

import android.view.View;
import android.widget.AdapterView;

import velleDor.namespace.storage.LocatedArticle;

class AkcijaItemClickListener implements AdapterView.OnItemClickListener {
	final PodrobnoOLekarni owner;

    AkcijaItemClickListener(PodrobnoOLekarni podrobnoOLekarni) {
        owner = podrobnoOLekarni;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes getNearbyResults() directly, so that list must match the adapter's order.
		owner.openAkcija(((LocatedArticle) owner.akcijeLoader.getNearbyResults().get(position)).getDescription());
	}

}
