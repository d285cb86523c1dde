/*
 * Seek-bar listener that passes every progress change to FoodAmountDialog.updateValues. Touch
 * start and stop events are ignored.
 */
package velleDor.namespace.dialogs;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final FoodAmountDialog dialog;
	
	SeekBarListener(FoodAmountDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Called both for user drags and for setProgress calls made after the listener is
		// registered.
		dialog.updateValues(progress);		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
