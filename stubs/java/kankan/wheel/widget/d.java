// Stand-in for the kankan android-wheel widget (OnWheelScrollListener, obfuscated "d"), written for this project's callers.
package kankan.wheel.widget;

public interface d {
	/** Scrolling started. */
	void a(WheelView wheel);

	/** Scrolling finished. */
	void b(WheelView wheel);
}
