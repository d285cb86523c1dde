package velleDor.namespace;

import android.view.View;

import com.google.android.gms.maps.f;
import com.google.android.gms.maps.model.d;

class ZemljevidInfoWindowAdapter implements f {
    final Zemljevid owner;
    final MapWrapperLayout layout;

    ZemljevidInfoWindowAdapter(Zemljevid zemljevid, MapWrapperLayout mapWrapperLayout) {
        owner = zemljevid;
        layout = mapWrapperLayout;
    }

    @Override
    public View a(d marker) {
        return null;
    }

    /**
     * One shared infoWindow view is refilled for each marker, so it always shows the last marker
     * passed here.
     */
    @Override
    public View b(d marker) {
        owner.titleView.setText(marker.b());
        owner.snippetView.setText(marker.c());
        owner.infoWindowTouchListener.setMarker(marker);
        layout.setMarker(marker, owner.infoWindow);
        return owner.infoWindow;
    }
}
