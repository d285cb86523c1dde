package velleDor.namespace;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.ui.MarkerPopupHandler;

class ZemljevidRouteMarkerOverlay extends MarkerPopupHandler {
    final Zemljevid owner;

    ZemljevidRouteMarkerOverlay(Zemljevid zemljevid, View view, Drawable drawable, Drawable drawable1) {
        super(view, drawable, drawable1);
        owner = zemljevid;
    }

    @Override
    protected void onMarkerClick(View r, Marker m) {
        // A null from takeout skips the route; otherwise the pharmacy's coordinates become the
        // task's start point.
        Pharmacy p =  owner.findPharmacy(m.getTitle(), m.getSnippet());
        if (p != null) new ZemljevidRouteTask(owner, m, p.getLatitude(), p.getLongitude()).execute();
    }
}
