/*
 * AnimationListener that, when its animation ends, starts Kalorije's shared slideLeftOut on the
 * date text, progress percent, consumed calories and progress bar fill; other events do nothing.
 */
package velleDor.namespace.fragments;

import android.view.animation.Animation;

class KalorijeStartSlideLeftOutListener implements Animation.AnimationListener 
{
	final Kalorije kalorije;

	KalorijeStartSlideLeftOutListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0)
	{
		// The same slideLeftOut object is started on all four views.
		kalorije.dateText.startAnimation(kalorije.slideLeftOut);
		kalorije.progressPercentText.startAnimation(kalorije.slideLeftOut);
		kalorije.consumedCaloriesText.startAnimation(kalorije.slideLeftOut);
		kalorije.progressBarFill.startAnimation(kalorije.slideLeftOut);

	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {}
	
	@Override
	public void onAnimationStart(Animation arg0) {}
}
