package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.PrikaziSpletnoStran;

/**
 * Opens PrikaziSpletnoStran for the banner link.
 */
class OpenWebPageOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    OpenWebPageOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        // host serves as the Context here, so SeznamOpozoril must be one.
        intent.setClass(this.host, PrikaziSpletnoStran.class);
        ((VelleDorGlobalniApp) this.host.getApplicationContext()).setWebPageUrl(this.host.bannerLink);
        // The URL goes through the VelleDorGlobalniApp object, not the intent, and is set before
        // startActivity.
        this.host.startActivity(intent);
    }
}
