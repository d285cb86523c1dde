/*
 * SeekBar drawn and driven vertically. Its measured width and height are swapped, the canvas is
 * rotated so the bar runs from bottom to top, and touches are turned into progress from the
 * vertical position. The listener passed to setOnSeekBarChangeListener is kept only in this class
 * and SeekBar itself is never given it. It must be set before the first touch or
 * setProgressAndThumb call, and lastProgress keeps a repeated value from being reported twice.
 */
package app.test;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener changeListener;
	private int lastProgress = 0;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas c) {
		// Rotating by -90 degrees and shifting by the height maps the horizontal drawing into the
		// view, with the bar's start at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// width and height are swapped because the bar is drawn rotated
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
	           return false;

	        switch (event.getAction()) {
	        // ACTION_DOWN does not pass the event to super or change progress, so the first
	        // progress update comes with the first move.
	        case MotionEvent.ACTION_DOWN:
	        	changeListener.onStartTrackingTouch(this);
	        	setPressed(true);
                setSelected(true);	        	
	        	break;
	        case MotionEvent.ACTION_MOVE:
	            super.onTouchEvent(event);

	            // Progress grows toward the top. With max 100 and height 200, a touch at y 50
	            // gives 100 - 25 = 75. Touches above or below the view give values outside 0 to
	            // max, which the next lines clamp.
	            int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
	            if (progress < 0)
	                progress = 0;
	            if (progress > getMax())
	                progress = getMax();
	            setProgress(progress);
	            if(progress != lastProgress){
                lastProgress = progress;
                changeListener.onProgressChanged(this, progress, true);
	            }    
	            // Calling onSizeChanged with the current size makes SeekBar recompute the thumb
	            // position for the new progress.
	            onSizeChanged(getWidth(),getHeight(),0,0);                
                setPressed(true);
                setSelected(true);
	            break;

	        case MotionEvent.ACTION_UP:
	            changeListener.onStopTrackingTouch(this);
	            setPressed(false);
                setSelected(false);
	            break;
                
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                changeListener.onStopTrackingTouch(this);
                setPressed(false);
                setSelected(false);
                break;                
	        }
		return true;
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		changeListener = l;
	}

	public synchronized void setProgressAndThumb(int progress) {
		setProgress(progress);
		onSizeChanged(getWidth(), getHeight(),0,0);
		if(progress != lastProgress){
            lastProgress = progress;
            changeListener.onProgressChanged(this, progress, true);
        }
	}

}
