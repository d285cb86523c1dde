/*
 * Callback fired by ActionPopup when its window closes other than through close().
 */
package velleDor.namespace.dialog;

public interface DismissListener {
	public void onDismissed();
}
