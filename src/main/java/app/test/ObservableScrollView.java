/*
 * Scroll view that reports each change of scroll offset to an optional ScrollListener and then
 * moves itself back to the origin. Gestures therefore produce callbacks while the view stays in
 * place.
 */
package app.test;

import abc.test.listeners.ScrollListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private ScrollListener scrollListener;

	public ObservableScrollView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public ObservableScrollView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener sees the offset before the reset. scrollTo(0, 0) then runs this method
		// again with zero offsets, so the listener also receives a call back to 0.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
		// the content itself always stays at the top
		scrollTo(0, 0);
	}

	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}
}
