/*
 * Handles the previous-day control of Kalorije by writing Kalorije's fields directly. It clears
 * the meal totals, starts the slide-out and fade-out animations, collapses any open meal list,
 * refreshes the progress, and posts a task that calls goToPreviousDay 510 ms later. Both branches
 * end in the same goToPreviousDay call; they differ only in the collapse work and in which
 * runnable class is posted. Each click posts its own task, so two clicks within the delay move
 * back two days.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Zeroes the meal counters, animates the header and meal totals out, collapses any open list, then
 * updates the progress. A runnable posted for 510 ms later finishes the change.
 */
class PreviousDayClickListener implements View.OnClickListener {
	final Kalorije kalorije;

	PreviousDayClickListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		// Zeroed before updateProgress runs in either branch.
		kalorije.breakfastCount = 0;
		kalorije.breakfastCalories = 0;
		kalorije.lunchCalories = 0;
		kalorije.dinnerCalories = 0;
		kalorije.snackCalories = 0;
		kalorije.dateText.startAnimation(kalorije.slideRightOut);
        kalorije.progressPercentText.startAnimation(kalorije.slideRightOut);
        kalorije.consumedCaloriesText.startAnimation(kalorije.slideRightOut);
        kalorije.progressBarFill.startAnimation(kalorije.slideRightOut);
		// Collapse any expanded meal list before the progress is updated
		if (kalorije.breakfastExpanded || kalorije.lunchExpanded || kalorije.dinnerExpanded || kalorije.snackExpanded) {
			kalorije.lunchCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.breakfastCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.dinnerCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.snackCaloriesText.startAnimation(kalorije.fadeOut);
			Animation tmpAnim = null;
			// The runnable depends on the branch: PreviousDayAfterCollapseRunnable when a list was open,
			// PreviousDayRunnable otherwise.
			kalorije.dayLayout.postDelayed(new PreviousDayAfterCollapseRunnable(this), 510);
			if (kalorije.breakfastExpanded) {
				tmpAnim = Kalorije.createHeightAnimation(kalorije.breakfastListLayout, false);
				kalorije.breakfastListLayout.startAnimation(tmpAnim);
				// The flags are cleared as soon as a collapse starts, not when it ends, so
				// updateProgress and any click made during the delay already see the list as
				// closed.
				kalorije.breakfastExpanded = false;
			}
			if (kalorije.lunchExpanded) {
				tmpAnim = Kalorije.createHeightAnimation(kalorije.lunchListLayout, false);
				kalorije.lunchListLayout.startAnimation(tmpAnim);
				kalorije.lunchExpanded = false;
			}
			if (kalorije.dinnerExpanded) {
				tmpAnim = Kalorije.createHeightAnimation(kalorije.dinnerListLayout, false);
				kalorije.dinnerListLayout.startAnimation(tmpAnim);
				kalorije.dinnerExpanded = false;
			}
			if (kalorije.snackExpanded) {
				tmpAnim = Kalorije.createHeightAnimation(kalorije.snackListLayout, false);
				kalorije.snackListLayout.startAnimation(tmpAnim);
				kalorije.snackExpanded = false;
			}
			// Runs after every expanded flag has been cleared, so the progress sees all lists
			// collapsed.
			kalorije.updateProgress();
		} else {
			// No list was open here, so only the meal totals fade out and no height animations
			// run.
			kalorije.dayLayout.postDelayed(new PreviousDayRunnable(this), 510);
			kalorije.lunchCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.breakfastCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.dinnerCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.snackCaloriesText.startAnimation(kalorije.fadeOut);
			kalorije.updateProgress();
		}
	}
}
