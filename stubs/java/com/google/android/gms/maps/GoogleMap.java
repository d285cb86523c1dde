// Stand-in for Google Maps Android API v2 GoogleMap, written for this project's callers.
// It keeps what is added to it and draws it on a plain background (no tiles). A tap on a marker shows
// its info window (from the InfoWindowAdapter, drawn as the real map draws it, not as a live view); a
// tap on the shown window goes to the OnInfoWindowClickListener; a tap elsewhere hides it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface InfoWindowAdapter {
		/** The whole window, or null for the default frame. */
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private int mapType = MAP_TYPE_NORMAL;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;
	private Marker shownMarker;
	private View infoView;
	private Surface surface;

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		refresh();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		refresh();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(this, options);
		polylines.add(line);
		refresh();
		return line;
	}

	public void setMapType(int type) {
		mapType = type;
		refresh();
	}

	public Projection getProjection() {
		return new Projection(camera, surface == null ? 0 : surface.getWidth(), surface == null ? 0 : surface.getHeight());
	}

	public int getMapType() {
		return mapType;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	// Members of this stand-in only (for its markers, polylines and tests).

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public Marker getShownMarker() {
		return shownMarker;
	}

	/** Shows the info window of marker, as a tap on it does; null hides it. */
	public void showInfoWindow(Marker marker) {
		shownMarker = marker;
		infoView = null;
		if (marker != null && infoWindowAdapter != null) {
			infoView = infoWindowAdapter.getInfoWindow(marker);
			if (infoView == null)
				infoView = infoWindowAdapter.getInfoContents(marker);
		}
		if (infoView != null) {
			int width = surface != null && surface.getWidth() > 0 ? surface.getWidth() : 480;
			infoView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			infoView.layout(0, 0, infoView.getMeasuredWidth(), infoView.getMeasuredHeight());
		}
		refresh();
	}

	public void remove(Polyline line) {
		polylines.remove(line);
		refresh();
	}

	View createView(Context context) {
		surface = new Surface(context);
		return surface;
	}

	private void refresh() {
		if (surface != null)
			surface.invalidate();
	}

	private class Surface extends View {
		private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Surface(Context context) {
			super(context);
		}

		private Bitmap icon(Marker marker) {
			int resId = marker.options.icon == null ? 0 : marker.options.icon.resId;
			if (!icons.containsKey(resId))
				icons.put(resId, resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId));
			return icons.get(resId);
		}

		/** Marker image area: bottom centre on the marker's point. */
		private Rect markerRect(Marker marker) {
			Point p = getProjection().toScreenLocation(marker.getPosition());
			Bitmap icon = icon(marker);
			int w = icon == null ? 24 : icon.getWidth(), h = icon == null ? 24 : icon.getHeight();
			return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
		}

		/** Info window area: centred above the marker image. */
		private Rect infoRect() {
			Rect m = markerRect(shownMarker);
			int w = infoView.getWidth(), cx = m.centerX();
			return new Rect(cx - w / 2, m.top - infoView.getHeight(), cx + w - w / 2, m.top);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(mapType == MAP_TYPE_NORMAL || mapType == MAP_TYPE_TERRAIN ? 0xffede8dc : 0xff3c4a32);
			Projection projection = getProjection();
			for (Polyline line : polylines) {
				paint.setColor(line.options.color);
				paint.setStrokeWidth(line.options.width);
				Point last = null;
				for (LatLng point : line.options.points) {
					Point p = projection.toScreenLocation(point);
					if (last != null)
						canvas.drawLine(last.x, last.y, p.x, p.y, paint);
					last = p;
				}
			}
			for (Marker marker : markers) {
				Rect r = markerRect(marker);
				Bitmap icon = icon(marker);
				paint.setColor(0xffd02020);
				if (icon != null)
					canvas.drawBitmap(icon, r.left, r.top, null);
				else
					canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
			}
			if (shownMarker != null && infoView != null) {
				Rect r = infoRect();
				canvas.save();
				canvas.translate(r.left, r.top);
				infoView.draw(canvas);
				canvas.restore();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_UP)
				return true;
			int x = (int) event.getX(), y = (int) event.getY();
			if (shownMarker != null && infoView != null && infoRect().contains(x, y)) {
				if (infoWindowClickListener != null)
					infoWindowClickListener.onInfoWindowClick(shownMarker);
				return true;
			}
			for (int i = markers.size() - 1; i >= 0; i--) {
				if (markerRect(markers.get(i)).contains(x, y)) {
					showInfoWindow(markers.get(i));
					return true;
				}
			}
			showInfoWindow(null);
			return true;
		}
	}
}
