// Stand-in for the kankan android-wheel widget (WheelViewAdapter, obfuscated "a.c"), written for this project's callers.
package kankan.wheel.widget.a;

import android.view.View;
import android.view.ViewGroup;

public interface c {
	/** Number of items. */
	int a();

	/** View of item index; cachedView may be reused. */
	View a(int index, View cachedView, ViewGroup parent);
}
