package velleDor.namespace;

import android.view.View;
import android.widget.AdapterView;

import velleDor.namespace.storage.LocatedArticle;

/**
 * Same as PrihraniItemClickListener, but position i indexes getNearbyResults() and the items are
 * LocatedArticle.
 */
class PrihraniItemClickListenerK implements AdapterView.OnItemClickListener {
    final Prihrani owner;

    PrihraniItemClickListenerK(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Provider is passed only while isVisible is set.
        if (Prihrani.isVisible) owner.openOfferWithProvider(((LocatedArticle) owner.results.getNearbyResults().get(i)).getDescription(), ((LocatedArticle) owner.results.getNearbyResults().get(i)).getTitle());
        else owner.openOffer(((LocatedArticle) owner.results.getNearbyResults().get(i)).getDescription());
    }
}
