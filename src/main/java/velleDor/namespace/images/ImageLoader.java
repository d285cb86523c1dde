/*
 * Each displayImage call tags the view with its URL and starts its own AsyncTask. That task
 * downloads and decodes the bitmap in the background, then applies it on the UI thread.
 */
package velleDor.namespace.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL off the UI thread and puts it into an ImageView. A recycled view
 * keeps only the image of the URL it was last given.
 */
public class ImageLoader {
	private ImageListener listener;

	public ImageLoader(Context context) {
	}

	public void setListener(ImageListener listener) {
		this.listener = listener;
	}

	public void displayImage(final String url, final ImageView view) {
		view.setTag(url);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// This is a reference comparison. Any later displayImage on this view replaces the
				// tag object, so this result is dropped and the listener is not called.
				if (url != view.getTag()) {
					return;
				}
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				}
				// The listener is read when the load finishes, so setListener also affects loads
				// that are already running.
				if (listener != null) {
					listener.onImageLoaded(view, bitmap != null);
				}
			}
		}.execute();
	}
}
