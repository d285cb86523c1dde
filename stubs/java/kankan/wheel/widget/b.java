// Stand-in for the kankan android-wheel widget (OnWheelChangedListener, obfuscated "b"), written for this project's callers.
package kankan.wheel.widget;

public interface b {
	void a(WheelView wheel, int oldValue, int newValue);
}
