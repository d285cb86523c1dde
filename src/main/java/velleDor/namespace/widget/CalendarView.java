/*
 * A LinearLayout with only the Context-and-attributes constructor, which keeps the Context and
 * calls an empty init.
 */
package velleDor.namespace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarView extends LinearLayout {

	private Context context;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		init();
	}

	private void init() {
	}


}
