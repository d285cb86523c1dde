/*
 * Lowers the quantity on IzbranoZivilo by one and recomputes the shown values through
 * updateValues.
 */
package velleDor.namespace.kalorije;

import android.view.View;

class DecrementClick implements View.OnClickListener {
	IzbranoZivilo izbranoScreen;
	DecrementClick(IzbranoZivilo izbranoScreen) {
		this.izbranoScreen = izbranoScreen;
	}

	@Override
	public void onClick(View view) {
		// At 0 the click does nothing, so progress never goes negative.
		if (izbranoScreen.progress > 0) {
			izbranoScreen.progress--;
			izbranoScreen.updateValues(izbranoScreen.progress);
		}
	}
}
