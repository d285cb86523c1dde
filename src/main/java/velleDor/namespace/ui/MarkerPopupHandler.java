/*
 * Subclasses supply onMarkerClick. The pressed flag links ACTION_DOWN to a later ACTION_UP, so
 * only a touch that both starts and ends on the view counts as a click, and a slide off the view
 * or a cancel restores the normal background. setMarker must be called before a tap, because
 * onMarkerClick receives whatever marker was set last, or null if none was.
 */
package velleDor.namespace.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch handling for a view inside a map info window: the view shows the pressed background while
 * a finger is down on it, and lifting the finger on it calls onMarkerClick with the marker whose
 * window is shown.
 */
public abstract class MarkerPopupHandler implements View.OnTouchListener {
	private final View view;
	private final Drawable normalBackground;
	private final Drawable pressedBackground;
	private Marker marker;
	private boolean pressed = false;

	public MarkerPopupHandler(View view, Drawable normalBackground, Drawable pressedBackground) {
		this.view = view;
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The event coordinates are compared with the view's width and height, so a finger that
		// slides past any edge counts as outside.
		boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
				&& event.getY() >= 0 && event.getY() <= view.getHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (inside) {
				pressed = true;
				view.setBackgroundDrawable(pressedBackground);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!inside) release();
			break;
		case MotionEvent.ACTION_UP:
			if (pressed && inside) {
				release();
				onMarkerClick(view, marker);
			} else release();
			break;
		case MotionEvent.ACTION_CANCEL:
			release();
			break;
		}
		// This always returns false: the event is not consumed, so the view's own touch handling
		// still runs.
		return false;
	}

	private void release() {
		if (pressed) {
			pressed = false;
			view.setBackgroundDrawable(normalBackground);
		}
	}

	protected abstract void onMarkerClick(View view, Marker marker);
}
