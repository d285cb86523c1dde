/*
 * Animates a view's height between zero and a fixed target by rewriting its layout height each
 * frame, and hides the view once a collapse ends.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandCollapseAnimation extends Animation {
	private final View target;
	private final int targetHeight;
	private final boolean expanding;

	ExpandCollapseAnimation(final boolean expanding, final int height, final View target) {
		this.expanding = expanding;
		targetHeight = height;
		this.target = target;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, final Transformation t) {
		// Linear in time: with target 200 at time 0.25, expanding gives 50 and collapsing gives
		// 150.
		final int height = expanding ? (int) (targetHeight * interpolatedTime) : (int) (targetHeight * (1 - interpolatedTime));
		target.getLayoutParams().height = height;
		target.requestLayout();
		// Only the last collapse frame sets GONE.
		if (interpolatedTime == 1 && !expanding) {
			target.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
