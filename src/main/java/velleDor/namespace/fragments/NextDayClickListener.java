/*
 * Next-day button handler for Kalorije. It zeroes the four meal totals and breakfastCount. Then,
 * only for a negative dayOffset, it slides the date and progress views, fades out the meal texts,
 * collapses each expanded meal list, and posts goToNextDay on dayLayout 510 ms later through one
 * of two Runnables.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Clears the day's calorie counters and, when dayOffset is below zero, animates the views out and
 * moves to the next day.
 */
class NextDayClickListener implements View.OnClickListener
{
	/**
	 * Also read by the posted Runnables to reach goToNextDay.
	 */
	final Kalorije kalorije;

	NextDayClickListener(Kalorije kalorije) { this.kalorije = kalorije; }

	public void onClick(View view)
	{
		// The counters are cleared on every click, even when dayOffset is zero or above and the
		// day stays.
		this.kalorije.breakfastCalories = 0;
		this.kalorije.lunchCalories = 0;
		this.kalorije.dinnerCalories = 0;
		this.kalorije.snackCalories = 0;
		this.kalorije.breakfastCount = 0;
		
		// With dayOffset at zero or above, nothing is animated and the day does not change.
		if (this.kalorije.dayOffset < 0)
		{
			// Example: dayOffset -3 with only lunch expanded zeroes the counters, starts these
			// eight animations, posts NextDayAfterCollapseRunnable at 510 ms, collapses the lunch
			// list and sets lunchExpanded to false.
			this.kalorije.dateText.startAnimation(this.kalorije.slideLeftIn);
	        this.kalorije.progressPercentText.startAnimation(this.kalorije.slideLeftIn);
	        this.kalorije.consumedCaloriesText.startAnimation(this.kalorije.slideLeftIn);
            this.kalorije.progressBarFill.startAnimation(this.kalorije.slideLeftIn);
    		// The meal texts share one fadeOut instance, while the date and progress views share
    		// slideLeftIn.
    		this.kalorije.lunchCaloriesText.startAnimation(this.kalorije.fadeOut);
    		this.kalorije.breakfastCaloriesText.startAnimation(this.kalorije.fadeOut);
    		this.kalorije.dinnerCaloriesText.startAnimation(this.kalorije.fadeOut);
    		this.kalorije.snackCaloriesText.startAnimation(this.kalorije.fadeOut);
            
    	    // Switch the day after the animations; expanded lists are collapsed first
    	    if (this.kalorije.breakfastExpanded || this.kalorije.lunchExpanded || this.kalorije.dinnerExpanded || this.kalorije.snackExpanded)
    	    {
    	    	// Both branches post goToNextDay at 510 ms, so collapsing lists never delays the
    	    	// day change.
    	    	this.kalorije.dayLayout.postDelayed(new NextDayAfterCollapseRunnable(this), 510);
        		
    	    	// Each list is checked separately, so several expanded lists all collapse in the
    	    	// same click.
    	    	if (this.kalorije.breakfastExpanded)
    	    	{
        	        Animation slideUp = Kalorije.createHeightAnimation(this.kalorije.breakfastListLayout, false);
		            this.kalorije.breakfastListLayout.startAnimation(slideUp);
        	        // Clearing the flag right after the collapse starts means the list is
        	        // collapsed only once.
        	        this.kalorije.breakfastExpanded = false;
    	    	}
    	    	
    	    	// Same collapse-and-clear step as breakfast, applied to the lunch list.
    	    	if (this.kalorije.lunchExpanded)
    	    	{
        	        Animation slideUp = Kalorije.createHeightAnimation(this.kalorije.lunchListLayout, false);
		            this.kalorije.lunchListLayout.startAnimation(slideUp);
        	        this.kalorije.lunchExpanded = false;
    	    	}
    	    	
    	    	// Same collapse-and-clear step, applied to the dinner list.
    	    	if (this.kalorije.dinnerExpanded)
    	    	{
        	        Animation slideUp = Kalorije.createHeightAnimation(this.kalorije.dinnerListLayout, false);
		            this.kalorije.dinnerListLayout.startAnimation(slideUp);
        	        this.kalorije.dinnerExpanded = false;
    	    	}
    	    
    	    	// Same collapse-and-clear step, applied to the snack list.
    	    	if (this.kalorije.snackExpanded)
    	    	{
        	        Animation slideUp = Kalorije.createHeightAnimation(this.kalorije.snackListLayout, false);
		            this.kalorije.snackListLayout.startAnimation(slideUp);
        	        this.kalorije.snackExpanded = false;
    	    	}
    	    }
    	    else
    	    {
    	    	// No list was open, so only the delayed day change is scheduled.
    	    	this.kalorije.dayLayout.postDelayed(new NextDayRunnable(this), 510);
    	    }
		}
	}
}
