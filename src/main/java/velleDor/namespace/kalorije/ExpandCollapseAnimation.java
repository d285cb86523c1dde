/*
 * Animation that drives a view's layout height between 0 and a fixed target, growing when expand
 * is true and shrinking otherwise, and hides the view once a collapse ends.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandCollapseAnimation extends Animation {

	private final boolean expand;
	private final int targetHeight;
	private final View view;

	ExpandCollapseAnimation(boolean expand, int targetHeight, View v) {
		this.expand = expand;
		this.targetHeight = targetHeight;
		this.view = v;
	}

	@Override
	protected void applyTransformation(float ii,
			Transformation t) {
		int newHeight;

		if (expand) {
			newHeight = (int) (targetHeight * ii);
		} else {
			// A collapse counts down from the target, e.g. a target of 300 at time 0.25 gives
			// (int)(300 * 0.75) = 225.
			newHeight = (int) (targetHeight * (1.0f - ii));
		}

		view.getLayoutParams().height = newHeight;
		view.requestLayout();
		// Only the exact end of a collapse sets GONE, so the view stops taking layout space.
		if (ii == 1.0f && !expand) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
