package velleDor.namespace;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A layout wrapper that handles an offset between an Anchor point and a Google
 * Map's InfoWindow.
 */
public class MapWrapperLayout extends RelativeLayout {

  /** The map this layout is attached to. */
  private GoogleMap mapView;
  /**
   * Added to the event's y after shifting it into the info view. See the example below.
   */
  private int yOffset;
  private Marker marker;
  private View infoView;


  /**
   * Pass a null marker or view to stop forwarding touches to the info view.
   */
  public void setMarker(Marker marker, View infoView){
    this.marker = marker;
    this.infoView = infoView;
  }

  public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  public MapWrapperLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapWrapperLayout(Context context) {
    super(context);
  }

  public void setMapView(GoogleMap mapView, int yOffset) {
      this.mapView = mapView;
        this.yOffset = yOffset;
  }

  /**
   * While a marker's info window is shown, the event is first passed to the
   * info view, moved into its coordinates. If the info view does not consume
   * it, or no info window is shown, the event goes to the normal dispatch.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean ret = false;
    if(marker != null && marker.isInfoWindowShown() && mapView != null && infoView != null){
      Point markerPoint = mapView.getProjection().toScreenLocation(marker.getPosition());
      // The info window is taken as centred horizontally above the marker, with its bottom edge on
      // the marker point. Example: marker at (300,500) and a 200x100 view give an upper left of
      // (200,400). With yOffset 20, a touch at (250,430) reaches the view as (50,50).
      Point infoWindowPointUpperLeft = new Point(
          markerPoint.x - infoView.getWidth()/2,
          markerPoint.y - infoView.getHeight());
      // Make a copy of the MotionEvent and adjust its location so it is relative to
      // the info view.
      MotionEvent copy = MotionEvent.obtain(ev);
      copy.offsetLocation(-infoWindowPointUpperLeft.x, -infoWindowPointUpperLeft.y + yOffset);
      ret = infoView.dispatchTouchEvent(copy);
    }
    // When the info view did not consume the event, the original, unshifted event is dispatched
    // normally.
    return ret || super.dispatchTouchEvent(ev);
  }

}
