/*
 * Callback from ImageLoader; success is false when the URL gave no decodable bitmap.
 */
package velleDor.namespace.images;

import android.widget.ImageView;

/**
 * Told on the UI thread when ImageLoader has finished with a view.
 */
public interface ImageListener {
	void onImageLoaded(ImageView view, boolean success);
}
