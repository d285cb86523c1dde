/*
 * Slides a view inside a LinearLayout in or out by animating its bottom margin: a non-zero
 * starting margin moves to zero, a zero margin moves to minus the view's height. The view is made
 * visible when the animation is built and, if it was already visible then, hidden at the end.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAnimation extends Animation
{

	/**
	 * Margin read at construction and the margin the animation ends on.
	 */
	private int startMargin;
	private int endMargin;
	private boolean wasVisible = false;
	/**
	 * Makes the final frame's work run once, even if that frame is applied repeatedly.
	 */
	private boolean finished = false;
	private View view;
	private LinearLayout.LayoutParams layoutParams;

	public SlideAnimation(View view2, int duration)
	{
		setDuration(duration);
		this.view = view2;
		this.layoutParams = (LinearLayout.LayoutParams) view2.getLayoutParams();
		this.wasVisible = view2.getVisibility() == View.VISIBLE;
		this.startMargin = this.layoutParams.bottomMargin;
		// Example: margin 0 and height 200 px give an end margin of -200, and margin -200 gives 0.
		// With a zero height both margins are 0 and nothing moves.
		this.endMargin = (this.startMargin != 0) ? 0 : -this.view.getHeight();
		view2.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		// Linear step between the margins; with start 0, end -200 and time 0.25 the margin is -50.
		if (interpolatedTime < 1.0f)
		{
			this.layoutParams.bottomMargin = this.startMargin +
					(int) ((this.endMargin - this.startMargin) * interpolatedTime);
			this.view.requestLayout();
		}
		else if (!this.finished)
		{
			this.layoutParams.bottomMargin = this.endMargin;
			this.view.requestLayout();
			// A view that was visible at construction ends GONE; one that was hidden stays visible
			// after the slide.
			if (this.wasVisible)
			{
				this.view.setVisibility(View.GONE);
			}
			finished = true;
		}
	}

}
