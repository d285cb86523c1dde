/*
 * A single static list is shared by all screens. register, unregister and finishAbove are all
 * guarded by the class lock.
 */
package velleDor.namespace.tracking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import velleDor.namespace.MainActivity;
import velleDor.namespace.Zemljevid;

/**
 * Registry of the open screens. Every screen registers in onCreate and unregisters in
 * onDestroy; the action bar's home button closes the screens above the home screen.
 */
public class ActivityTracker {
	private static final List<Activity> screens = new ArrayList<Activity>();

	public static synchronized void register(Activity activity) {
		screens.add(activity);
	}

	public static synchronized void unregister(Activity activity) {
		screens.remove(activity);
	}

	/**
	 * Home: finishes every open screen except MainActivity.
	 */
	public static void finishAll() {
		finishAbove(MainActivity.class);
	}

	/**
	 * Back to the map when it is open (its onResume shows the chosen pharmacy), else home.
	 */
	public static void reset() {
		finishAbove(Zemljevid.class);
	}

	private static synchronized void finishAbove(Class<? extends Activity> keep) {
		boolean found = false;
		// The first pass checks whether any open screen is an instance of keep. Example: with
		// [MainActivity, Zemljevid, X] and keep set to Zemljevid, only X is finished; with no
		// Zemljevid open, every screen except MainActivity is finished.
		for (Activity a : screens) {
			found |= keep.isInstance(a);
		}
		// The loop walks a copy, so it is not affected if the list changes while screens are being
		// finished.
		for (Activity a : new ArrayList<Activity>(screens)) {
			if (!(a instanceof MainActivity) && !(found && keep.isInstance(a))) {
				a.finish();
			}
		}
	}
}
