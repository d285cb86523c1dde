/*
 * Opens the offer behind a tap on the physical list. The row's LocatedArticle is read from
 * owner.results.getNearbyResults() by position.
 */
package velleDor.namespace;

import android.view.View;
import android.widget.AdapterView;

import velleDor.namespace.storage.LocatedArticle;

/**
 * Same as PrihraniOnlineItemClickListener, but the position indexes getNearbyResults() and the items are
 * LocatedArticle.
 */
class PrihraniPhysicalItemClickListener implements AdapterView.OnItemClickListener {
    final Prihrani owner;

    PrihraniPhysicalItemClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    /**
     * Outside search mode only the description is sent; in search mode the title is added as the
     * provider. The static flag is read on every tap, so switching modes needs no new listener.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Provider is passed only while showingSearchResults is set.
        if (Prihrani.showingSearchResults) owner.openOfferWithProvider(((LocatedArticle) owner.results.getNearbyResults().get(position)).getDescription(), ((LocatedArticle) owner.results.getNearbyResults().get(position)).getTitle());
        else owner.openOffer(((LocatedArticle) owner.results.getNearbyResults().get(position)).getDescription());
    }
}
