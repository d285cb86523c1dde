// Stand-in for Google Maps Android API v2 GoogleMap (obfuscated "c"), written for this project's callers.
// It keeps what is added to it and draws it on a plain background (no tiles). A tap on a marker shows
// its info window (from the f adapter, drawn as the real map draws it, not as a live view); a tap on
// the shown window goes to the g listener; a tap elsewhere hides it.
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.d;
import com.google.android.gms.maps.model.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
	private final List<d> markers = new ArrayList<d>();
	private final List<e> polylines = new ArrayList<e>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private int mapType = 1;
	private f infoWindowAdapter;
	private g infoWindowClickListener;
	private d shownMarker;
	private View infoView;
	private Surface surface;

	/** getUiSettings() */
	public UiSettings b() {
		return uiSettings;
	}

	/** setInfoWindowAdapter(adapter) */
	public void a(f adapter) {
		infoWindowAdapter = adapter;
	}

	/** setMyLocationEnabled(enabled) */
	public void a(boolean enabled) {
	}

	/** setOnInfoWindowClickListener(listener) */
	public void a(g listener) {
		infoWindowClickListener = listener;
	}

	/** moveCamera(update) */
	public void a(CameraUpdate update) {
		camera = update.position;
		refresh();
	}

	/** addMarker(options) */
	public d a(MarkerOptions options) {
		d marker = new d(this, options);
		markers.add(marker);
		refresh();
		return marker;
	}

	/** addPolyline(options) */
	public e a(PolylineOptions options) {
		e line = new e(this, options);
		polylines.add(line);
		refresh();
		return line;
	}

	/** setMapType(type): 1 normal, 2 satellite, 3 terrain, 4 hybrid */
	public void a(int type) {
		mapType = type;
		refresh();
	}

	/** getProjection() */
	public Projection c() {
		return new Projection();
	}

	// Members of this stand-in only (for its markers, polylines and tests).

	public List<d> getMarkers() {
		return markers;
	}

	public List<e> getPolylines() {
		return polylines;
	}

	public int getMapType() {
		return mapType;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public d getShownMarker() {
		return shownMarker;
	}

	/** Shows the info window of marker, as a tap on it does; null hides it. */
	public void showInfoWindow(d marker) {
		shownMarker = marker;
		infoView = null;
		if (marker != null && infoWindowAdapter != null) {
			infoView = infoWindowAdapter.a(marker);
			if (infoView == null)
				infoView = infoWindowAdapter.b(marker);
		}
		if (infoView != null) {
			int width = surface != null && surface.getWidth() > 0 ? surface.getWidth() : 480;
			infoView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			infoView.layout(0, 0, infoView.getMeasuredWidth(), infoView.getMeasuredHeight());
		}
		refresh();
	}

	public void remove(e line) {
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

	public static class UiSettings {
		/** setZoomControlsEnabled(enabled) */
		public void a(boolean enabled) {
		}

		/** setMyLocationButtonEnabled(enabled) */
		public void b(boolean enabled) {
		}
	}

	/** Web Mercator projection around the camera target, in pixels of the map view. */
	public class Projection {
		/** toScreenLocation(point) */
		public Point a(LatLng point) {
			double scale = 256 * Math.pow(2, camera.b);
			int width = surface == null ? 0 : surface.getWidth();
			int height = surface == null ? 0 : surface.getHeight();
			return new Point((int) Math.round((x(point.b) - x(camera.a.b)) * scale + width / 2.0),
					(int) Math.round((y(point.a) - y(camera.a.a)) * scale + height / 2.0));
		}

		private double x(double longitude) {
			return (longitude + 180) / 360;
		}

		private double y(double latitude) {
			double sin = Math.sin(Math.toRadians(latitude));
			return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
		}
	}

	private class Surface extends View {
		private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Surface(Context context) {
			super(context);
		}

		private Bitmap icon(d marker) {
			int resId = marker.options.icon == null ? 0 : marker.options.icon.resId;
			if (!icons.containsKey(resId))
				icons.put(resId, resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId));
			return icons.get(resId);
		}

		/** Marker image area: bottom centre on the marker's point. */
		private Rect markerRect(d marker) {
			Point p = c().a(marker.a());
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
			canvas.drawColor(mapType == 1 || mapType == 3 ? 0xffede8dc : 0xff3c4a32);
			Projection projection = c();
			for (e line : polylines) {
				paint.setColor(line.options.color);
				paint.setStrokeWidth(line.options.width);
				Point last = null;
				for (LatLng point : line.options.points) {
					Point p = projection.a(point);
					if (last != null)
						canvas.drawLine(last.x, last.y, p.x, p.y, paint);
					last = p;
				}
			}
			for (d marker : markers) {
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
					infoWindowClickListener.a(shownMarker);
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
