/*
 * Runs once as a TimerTask to leave the splash screen. It finishes the SplashActivity, then starts
 * MainActivity if Settings reports a saved gender, or ZacetnaStran otherwise.
 */
package velleDor.namespace;

import android.content.Intent;

import java.util.TimerTask;

import velleDor.namespace.core.Settings;

class SplashExitTask extends TimerTask {
    final SplashActivity owner;
    final Settings settings;

    SplashExitTask(SplashActivity splashActivity, Settings settings) {
        owner = splashActivity;
        this.settings = settings;
    }

    /**
     * This runs on the Timer's own thread, not the main thread; the owner is still used as the
     * intent's context after finish.
     */
    public void run() {
        if (settings.isGenderSaved()) {
            owner.finish();
            Intent intent = new Intent();
            intent.setClass(owner, MainActivity.class);
            owner.startActivity(intent);
        }
        else {
            owner.finish();
            Intent intent = new Intent();
            intent.setClass(owner, ZacetnaStran.class);
            owner.startActivity(intent);
        }
    }
}
