/*
 * AnimationListener that, at the end of its animation, starts the shared slideRightIn on
 * Kalorije's date text, progress percent, consumed calories and progress bar fill.
 */
package velleDor.namespace.fragments;

import android.view.animation.Animation;

class KalorijeStartSlideRightInListener implements Animation.AnimationListener 
{
	final Kalorije kalorije;

	KalorijeStartSlideRightInListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) 
	{
		// One slideRightIn instance is reused for all four views.
		kalorije.dateText.startAnimation(kalorije.slideRightIn);
		kalorije.progressPercentText.startAnimation(kalorije.slideRightIn);
		kalorije.consumedCaloriesText.startAnimation(kalorije.slideRightIn);
		kalorije.progressBarFill.startAnimation(kalorije.slideRightIn);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {}
	
	@Override
	public void onAnimationStart(Animation arg0) {}
}
