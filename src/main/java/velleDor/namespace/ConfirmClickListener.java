/*
 * Completes the first-run gender choice. It stores the choice and a saved flag through
 * SettingsEditor, records the screen views, and then replaces the welcome screen with
 * MainActivity.
 */
package velleDor.namespace;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.core.SettingsEditor;

/**
 * Confirm on the welcome screen: saves the chosen gender, so later starts skip this screen, and
 * opens the home screen.
 */
class ConfirmClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ConfirmClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        SettingsEditor editor = new SettingsEditor(owner);
        editor.setMale(owner.isMale);
        editor.setGenderSaved();
        owner.trackScreens();
        owner.startActivity(new Intent(owner, MainActivity.class));
        // Finishing after startActivity takes the welcome screen off the back stack, so Back on
        // the home screen does not return to it.
        owner.finish();
    }
}
