/*
 * ViewPager that ignores touch. swipeEnabled starts false and nothing in the class sets it, so
 * both touch methods return false. The pager never intercepts or consumes a gesture, and the
 * gesture is left to other handlers.
 */
package app.test;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{

	private boolean swipeEnabled = false;
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!swipeEnabled)
			return false;
		
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!swipeEnabled)
			return false;
		
        return super.onTouchEvent(event);
    }
}
