/*
 * Fetches a route to one destination off the main thread through the owner's fetchDirections, then
 * draws it on the map as an orange polyline. It replaces any route line drawn before and hides the
 * marker's info window.
 */
package velleDor.namespace;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

class ZemljevidRouteTask extends AsyncTask<Void, Integer, ArrayList<LatLng>> {
    final Zemljevid owner;
    private Marker marker;
    private double destinationLat;
    private double destinationLng;

    public ZemljevidRouteTask(Zemljevid zemljevid, Marker marker, double lat, double lng) {
        owner = zemljevid;
        this.marker = marker;
        destinationLat = lat;
        destinationLng = lng;
    }

    @Override
    protected ArrayList<LatLng> doInBackground(Void ... voids) {
        try {
            // Any exception is swallowed and becomes null, which onPostExecute treats like an
            // empty route.
            return owner.fetchDirections(destinationLat, destinationLng);
        } catch (Exception ex) {}

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<LatLng> result) {
        // A null or empty result shows the toast but does not return early. The info window is
        // still hidden, the old line is removed and an empty polyline is added.
        if ((result == null) || (result.size() == 0)) Toast.makeText(owner, owner.getResources().getString(R.string.strPrikazPotiNiMogoc), Toast.LENGTH_LONG).show();

        marker.hideInfoWindow();
        PolylineOptions rectLine = new PolylineOptions().width(7.0f).color(Color.parseColor("#f8981d"));
        if (result != null) {
            for(int i = 0 ; i  < result.size(); i++) rectLine.add(result.get(i));
        }
        // owner.routeLine holds the only drawn route; the previous line is removed first so
        // repeated requests do not stack lines.
        if (owner.routeLine != null) {
            owner.routeLine.remove();
        }
        owner.routeLine = owner.map.addPolyline(rectLine);
    }
}
