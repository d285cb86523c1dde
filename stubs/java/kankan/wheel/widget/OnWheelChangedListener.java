// Stand-in for the kankan android-wheel widget (OnWheelChangedListener), written for this project's callers.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
