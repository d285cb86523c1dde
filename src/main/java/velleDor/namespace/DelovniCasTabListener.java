/*
 * Hands a click on its view to PodrobnoOLekarni.showDelovniCasTab, keeping only that owner
 * reference as state.
 */
package velleDor.namespace;

import android.view.View;

class DelovniCasTabListener implements View.OnClickListener {
final PodrobnoOLekarni owner;

DelovniCasTabListener(PodrobnoOLekarni podrobnoOLekarni) {
    owner = podrobnoOLekarni;
}

@Override
public void onClick(View v) {
    owner.showDelovniCasTab();
}

}
