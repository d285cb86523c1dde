/*
 * Route button handler for a map marker's popup. The marker's title and snippet are passed to
 * Zemljevid.findPharmacy, and a found pharmacy's latitude and longitude go with the marker into a
 * new ZemljevidRouteTask.
 */
package velleDor.namespace;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.ui.MarkerPopupHandler;

class ZemljevidRouteButtonListener extends MarkerPopupHandler {
    final Zemljevid owner;

    /**
     * The button and its normal and pressed backgrounds go to MarkerPopupHandler; only the
     * Zemljevid is kept here.
     */
    ZemljevidRouteButtonListener(Zemljevid zemljevid, View button, Drawable normalBackground, Drawable pressedBackground) {
        super(button, normalBackground, pressedBackground);
        owner = zemljevid;
    }

    @Override
    protected void onMarkerClick(View button, Marker marker) {
        // A null from findPharmacy skips the route; otherwise the pharmacy's coordinates become the
        // route's destination.
        Pharmacy p =  owner.findPharmacy(marker.getTitle(), marker.getSnippet());
        // A new task object is built for each click rather than reused.
        if (p != null) new ZemljevidRouteTask(owner, marker, p.getLatitude(), p.getLongitude()).execute();
    }
}
