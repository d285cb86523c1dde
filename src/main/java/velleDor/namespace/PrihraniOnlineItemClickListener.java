/*
 * Opens the offer behind a tapped row of the online list. The row is looked up by position in
 * owner.results.getListings() and cast to Article.
 */
package velleDor.namespace;

import android.view.View;
import android.widget.AdapterView;

import velleDor.namespace.storage.Article;

/**
 * The position indexes getListings(), so the adapter must keep that list's order.
 */
class PrihraniOnlineItemClickListener implements AdapterView.OnItemClickListener {
    final Prihrani owner;

    PrihraniOnlineItemClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    /**
     * The row's description is always passed, and in search mode its title goes along as well. For
     * example, tapping position 2 in search mode sends item 2's description and title.
     */
    @Override
     public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Provider goes along only while showingSearchResults is set.
        if (Prihrani.showingSearchResults) owner.openOfferWithProvider(((Article) owner.results.getListings().get(position)).getDescription(), ((Article) owner.results.getListings().get(position)).getTitle());
        else owner.openOffer(((Article) owner.results.getListings().get(position)).getDescription());
    }
}
