/*
 * Makes a span of text on ZacetnaStran clickable; tapping it starts the PogojiUporabe activity,
 * and ZacetnaStran is not finished here.
 */
package velleDor.namespace;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class ZacetnaStranTermsSpan extends ClickableSpan {
    final ZacetnaStran owner;

    ZacetnaStranTermsSpan(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner, PogojiUporabe.class));
    }
}
