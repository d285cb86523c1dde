// Stand-in for woozzu's IndexableListView (com.woozzu.android.widget), written for this project's callers.
// The index bar is the platform's fast scroller, which reads the sections of a SectionIndexer adapter.
package com.woozzu.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexableListView extends ListView {
	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFastScrollEnabled(true);
	}
}
