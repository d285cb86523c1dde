package velleDor.namespace.kalorije;

import android.view.View;

/*
* Increment the value of the quantity of the chosen food
* */
class IncrementClick implements View.OnClickListener {
	IzbranoZivilo izbranoScreen;
	IncrementClick(IzbranoZivilo izbranoScreen) {
		this.izbranoScreen = izbranoScreen;
	}

	@Override
	public void onClick(View view) {
		// Progress is capped at 699; DecrementClick holds the lower bound of 0.
		if (izbranoScreen.progress < 699) {
			izbranoScreen.progress++;
			izbranoScreen.updateValues(izbranoScreen.progress);
		}
	}
}
