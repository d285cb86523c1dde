// Stand-in for the kankan android-wheel widget (OnWheelScrollListener), written for this project's callers.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	/** Scrolling started. */
	void onScrollingStarted(WheelView wheel);

	/** Scrolling finished. */
	void onScrollingFinished(WheelView wheel);
}
