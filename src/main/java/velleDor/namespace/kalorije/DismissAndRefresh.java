/*
 * Reloads the food list through loadFoods and then closes the search wait dialog. The dialog
 * therefore stays up until loading has returned.
 */
package velleDor.namespace.kalorije;

import velleDor.namespace.dialogs.SearchWaitDialog;

class DismissAndRefresh implements Runnable {
	ZivilaListView zivilaScreen;
	SearchWaitDialog dialog;

	DismissAndRefresh(ZivilaListView zivilaScreen, SearchWaitDialog dialog) {
		this.zivilaScreen = zivilaScreen;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		zivilaScreen.loadFoods();
		dialog.dismiss();
	}
}
