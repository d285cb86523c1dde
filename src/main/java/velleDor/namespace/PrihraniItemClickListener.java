package velleDor.namespace;

import android.view.View;
import android.widget.AdapterView;

import velleDor.namespace.storage.Article;

/**
 * Position i indexes getListings(), so the adapter must keep that list's order.
 */
class PrihraniItemClickListener implements AdapterView.OnItemClickListener {
    final Prihrani owner;

    PrihraniItemClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
     public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Provider goes along only while isVisible is set.
        if (Prihrani.isVisible) owner.openOfferWithProvider(((Article) owner.results.getListings().get(i)).getDescription(), ((Article) owner.results.getListings().get(i)).getTitle());
        else owner.openOffer(((Article) owner.results.getListings().get(i)).getDescription());
    }
}
