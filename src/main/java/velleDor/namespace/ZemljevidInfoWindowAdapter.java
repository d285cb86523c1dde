/*
 * Builds the map's marker info window by filling the owner's single reused infoWindow view with
 * the marker's title and snippet. It then points the touch listener and the wrapper layout at that
 * marker.
 */
package velleDor.namespace;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class ZemljevidInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    final Zemljevid owner;
    final MapWrapperLayout layout;

    ZemljevidInfoWindowAdapter(Zemljevid zemljevid, MapWrapperLayout mapWrapperLayout) {
        owner = zemljevid;
        layout = mapWrapperLayout;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes GoogleMap keep its default window frame and call getInfoContents
        // for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        owner.titleView.setText(marker.getTitle());
        owner.snippetView.setText(marker.getSnippet());
        owner.infoWindowTouchListener.setMarker(marker);
        layout.setMarker(marker, owner.infoWindow);
        return owner.infoWindow;
    }
}
