/*
 * Validation step between Itm's three input fields and host.showResults. The raw strings are
 * written to the host's ageText, weightText and heightText fields; showResults takes no arguments,
 * so those fields are where the values stay. A blank field stops the flow with a centered long
 * toast.
 */
package velleDor.namespace.fragments;

import android.content.Context;
import android.view.View;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import velleDor.namespace.R;

/**
 * Reads age, weight and height, rejects the form if any is empty, and otherwise hides the keyboard
 * and shows results.
 */
class ItmCalculateClickListener implements View.OnClickListener
{
	final Itm host;

	ItmCalculateClickListener(Itm host) { this.host = host; }

	public void onClick(View view)
	{
		// The texts are stored on host before validation, even when the form is then rejected.
		this.host.ageText = this.host.ageInput.getText().toString();
		this.host.weightText = this.host.weightInput.getText().toString();
		this.host.heightText = this.host.heightInput.getText().toString();

		// matches("") is true only for an empty string; whitespace-only input passes.
		if (this.host.ageText.matches("") || this.host.heightText.matches("") || this.host.weightText.matches(""))
		{
			// The toast text comes from the string resource strItmOpozorilo and uses the
			// application context.
			final Toast toast = Toast.makeText(this.host.getApplicationContext(), this.host.getResources().getString(R.string.strItmOpozorilo), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
			// Returning here skips both the keyboard hiding and showResults.
			return;
		}

		// Reached only when all three strings are non-empty.
		final InputMethodManager imm = (InputMethodManager) this.host.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Each field is hidden by its own window token; all three are called.
		imm.hideSoftInputFromWindow(this.host.ageInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(this.host.weightInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(this.host.heightInput.getWindowToken(), 0);

		// Called last, after the keyboard has been asked to hide.
		this.host.showResults();
	}
}
