/*
 * Responds to the custom-food button on the food list. With an empty search field it only shows a
 * toast. Otherwise it stores the search text as the selected food on app and starts PoljubenVnos
 * for a result, using pendingIndex as the request code.
 */
package velleDor.namespace.kalorije;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import velleDor.namespace.R;

/**
 * This class starts the activity for input of the custom food
 */
class CustomFoodClick implements View.OnClickListener {
	ZivilaListView zivilaScreen;

	CustomFoodClick(ZivilaListView zivilaScreen) {
		this.zivilaScreen = zivilaScreen;
	}

	@Override
	public void onClick(View view) {
		if (zivilaScreen.searchField.getText().toString().matches("")){
			Toast.makeText(zivilaScreen.getApplicationContext(),
					zivilaScreen.getString(R.string.strVnesiPoljubnoZivilo), Toast.LENGTH_LONG)
					.show();
		}
		else {
			// The save step later reads this name back with getSelectedFood and stores it as the
			// new food's name.
			zivilaScreen.app.setSelectedFood(zivilaScreen.searchField.getText().toString());
			Intent intent = new Intent(zivilaScreen.getApplicationContext(),
					PoljubenVnos.class);
			zivilaScreen.startActivityForResult(intent, zivilaScreen.pendingIndex);
		}
	}
}
