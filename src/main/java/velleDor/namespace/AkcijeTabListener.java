/*
 * Hands a click on its view to PodrobnoOLekarni.showAkcijeTab, keeping only that owner reference
 * as state.
 */
package velleDor.namespace;

import android.view.View;

class AkcijeTabListener implements View.OnClickListener {
final PodrobnoOLekarni owner;

AkcijeTabListener(PodrobnoOLekarni podrobnoOLekarni) {
    owner = podrobnoOLekarni;
}

@Override
public void onClick(View v) {
    owner.showAkcijeTab();
}

}
