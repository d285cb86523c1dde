/*
 * Each click builds and shows a new ProfileInfoDialog over the Profil screen. No reference to the
 * dialog is kept.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.dialogs.ProfileInfoDialog;

class ShowDialogClick implements View.OnClickListener {
	Profil profilScreen;
	ShowDialogClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	@Override
	public void onClick(View view) {
		ProfileInfoDialog dialog = new ProfileInfoDialog(
				profilScreen);
		dialog.show();
	}
}
