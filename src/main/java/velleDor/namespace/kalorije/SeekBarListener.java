/*
 * Passes every seek bar position change to updateValues on IzbranoZivilo. The start and stop
 * tracking callbacks do nothing.
 */
package velleDor.namespace.kalorije;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	IzbranoZivilo izbranoScreen;
	SeekBarListener(IzbranoZivilo izbranoScreen) {
		this.izbranoScreen = izbranoScreen;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so progress set from code also triggers a recalculation.
		izbranoScreen.updateValues(progress);
	}
}
