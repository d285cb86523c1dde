/*
 * AnimationListener that, when its animation ends, starts Kalorije's shared fadeIn on the four
 * meal calorie texts; start and repeat events are ignored.
 */
package velleDor.namespace.fragments;

import android.view.animation.Animation;

class KalorijeStartFadeInListener implements Animation.AnimationListener 
{
	final Kalorije kalorije;

	KalorijeStartFadeInListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) 
	{
		// One fadeIn instance drives all four views, so they share its timing and state.
		kalorije.breakfastCaloriesText.startAnimation(kalorije.fadeIn);
		kalorije.lunchCaloriesText.startAnimation(kalorije.fadeIn);
		kalorije.dinnerCaloriesText.startAnimation(kalorije.fadeIn);
		kalorije.snackCaloriesText.startAnimation(kalorije.fadeIn);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {}
	
	@Override
	public void onAnimationStart(Animation arg0) {}
}
