// Stand-in for the kankan android-wheel widget (WheelViewAdapter), written for this project's callers.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	/** Number of items. */
	int getItemsCount();

	/** View of item index; cachedView may be reused. */
	View getItem(int index, View cachedView, ViewGroup parent);
}
