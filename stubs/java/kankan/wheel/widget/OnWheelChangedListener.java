// Stand-in for the kankan android-wheel widget (unobfuscated OnWheelChangedListener), written for this project's callers.
// Some callers implement onChanged under this name but are registered where a "b" is expected.
package kankan.wheel.widget;

public interface OnWheelChangedListener extends b {
	void onChanged(WheelView wheel, int oldValue, int newValue);

	@Override
	default void a(WheelView wheel, int oldValue, int newValue) {
		onChanged(wheel, oldValue, newValue);
	}
}
