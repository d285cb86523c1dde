/*
 * Shows a popup window anchored to a view, holding a row of action views and an arrow that points
 * at the anchor. The constructor inflates the layout and caches its tracks container, both arrows
 * and the scroller, and addItem then wraps each view-only item into that container. show measures
 * the content, picks an x that keeps the popup on screen, and places it above or below the anchor,
 * on whichever side has more room. When the content won't fit it shrinks the scroller, then sets
 * the arrow and the animation before showing. The dismissHandled flag separates closing through
 * close() from any other dismissal, and only the latter reaches the DismissListener.
 */
package velleDor.namespace.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import velleDor.namespace.R;

/**
 * Popup window, shows a list of action views.
 *
 */
public class ActionPopup extends BasePopupWindow implements PopupWindow.OnDismissListener {

    private View contentView;
    private PopupListener listener;
    private DismissListener dismissListener;
    /**
     * True once close() has run for the current showing; show clears it again.
     */
    private boolean dismissHandled;

    private ViewGroup trackContainer;

    /**
     * Number of item views added; nextIndex is the child index in trackContainer where the next
     * one goes, and both grow together.
     */
    private int actionCount;
    private int nextIndex;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private ScrollView scroller;
    /**
     * Picks the style in applyAnimation: 1 to 4 are fixed styles, 5 chooses by arrow position, and
     * any other value leaves the window's style unchanged.
     */
    private int animationMode;

    /**
     * Zero means not yet measured; show fills it from the first measurement and reuses that width
     * on every later show.
     */
    private int popupWidth = 0;
    private int screenWidth;
    
	private List actionItems = new ArrayList();
	private LayoutInflater inflater;
	
	
	public ActionPopup(Context context, int screenWidth) {
		super(context);
		
		this.screenWidth = screenWidth;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Must run before addItem or show, which rely on the views cached by inflateLayout.
		inflateLayout(R.layout.popup_horizontal);
		
		// automatic animation, chosen by arrow position
		animationMode = 5;

		actionCount = 0;
	}

	/**
	 * Position the arrow indicator.
	 *
	 * @param type | R.id.arrow_up | R.id.arrow_down
	 * @param requestedX distance from left screen
	 */
	private void positionArrow(int type, int requestedX) {
		
		View showArrow = (type == R.id.arrow_up) ? arrowUp : arrowDown;
		View hideArrow = (type == R.id.arrow_up) ? arrowDown : arrowUp;

		// Both arrows are centred using the up arrow's measured width.
		final int arrowWidth = arrowUp.getMeasuredWidth();
		
		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
		
		// leftMargin is the arrow's left edge, so its centre lands on requestedX; for example, 170
		// with a 20 px arrow gives a margin of 160.
		param.leftMargin=requestedX - arrowWidth / 2;

		// INVISIBLE rather than GONE keeps the hidden arrow's space in the layout.
		hideArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Set animation style
	 *
	 * @param screenWidth screen width
	 * @param requestedX distance from left edge
	 * @param onTop flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
	 * 			  and vice versa
	 */
	private void applyAnimation(int screenWidth, int requestedX, boolean onTop) {
		
		int animStyle = R.style.Animations_PopUpMenu_Left;
		
		int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;

		switch (animationMode) {
			case 1: // grow from left
				animStyle = (onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
				break;

			case 2: // grow from right
				animStyle = (onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
				break;

			case 3: // grow from center
				animStyle = (onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
				break;

			case 4: // reflect
				animStyle = (onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect;
				break;

			case 5: // automatic
				// With screenWidth 800 the quarter marks are 200 and 600, so centerX 500 and a 20
				// px arrow give arrowPos 490 and the center style; 200 or less picks left, and 600
				// or more picks right.
				if (arrowPos <= screenWidth / 4) {
					animStyle = (onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
				} 
				else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
					animStyle = (onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
				}
				else {
					animStyle = (onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
				}
				
				break;

			default:
				// Returns before setAnimationStyle, so the window keeps whatever style it already
				// had.
				return;
		}
		
		window.setAnimationStyle(animStyle);
	}

	/**
	 * Inflate popup's contents
	 */
	public void inflateLayout(int layoutRid) {
		contentView = inflater.inflate(layoutRid, null);
		trackContainer = (ViewGroup)contentView.findViewById(R.id.tracks);
		
		arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
		arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);
		scroller = (ScrollView) contentView.findViewById(R.id.scroller);
		
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(contentView);
	}

	/**
	 * Add action item
	 */
	public void addItem(ActionItem action) {
		actionItems.add(action);

		String title = action.getTitle();

		Drawable img = action.getIcon();
		
		// Only items without an icon get a view, wrapped in the seekbar item layout; items with an
		// icon are stored in actionItems but add nothing to the container.
		if (img == null) {
			View container = inflater.inflate(R.layout.action_item_seekbar, null);
	
			LinearLayout ll = (LinearLayout)container.findViewById(R.id.action_item_seekbar_layout);
			container.setFocusable(true);
			container.setClickable(true);
			
			ll.addView(action.getView());
			
			// Inserting at nextIndex keeps the views in the order the items were added.
			trackContainer.addView(container, nextIndex);
			
			actionCount++;
			nextIndex++;
		}
	}

	/**
	 * Set popup listener.
	 * 
	 * @param listener
	 */
	public void setListener(PopupListener listener) {
		this.listener = listener;
	}

	/**
	 * Set the listener told when the popup closes without an action; the window then reports its
	 * dismissal here.
	 */
	public void setCloseListener(DismissListener listener) {
		this.dismissListener = listener;
		// Makes this popup the window's dismiss listener, so onDismiss runs on each dismissal once
		// this has been called.
		window.setOnDismissListener(this);
	}

	/**
	 * Close the popup after its action has run; the dismiss listener is not told.
	 */
	public void close() {
		// Set before dismissing so that onDismiss sees it and does not tell the listener.
		dismissHandled = true;
		window.dismiss();
	}

	/**
	 * Show popup window
	 *
	 * @param anchor View
	 */
	public void show(View anchor) {
		reset();
		
		// Cleared on every show, so a dismissal other than close() during this showing reaches the
		// listener.
		dismissHandled = false;
		
		final int[] location = new int[2];
		
		anchor.getLocationOnScreen(location);
		
		final Rect anchorRect =
			new Rect(location[0],
					 location[1], 
					 location[0] + anchor.getWidth(), 
					 location[1] + anchor.getHeight());
				
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		int rootHeight = contentView.getMeasuredHeight();

		// Only the first show measures the width; later shows reuse it even if items were added
		// since.
		if (popupWidth == 0) {
			popupWidth = contentView.getMeasuredWidth();
		}

		final int windowWidth = windowManager.getDefaultDisplay().getWidth();
		final int windowHeight = windowManager.getDefaultDisplay().getHeight(); 

		int requestedX = 0;

		// find x co-ordinate for popup window 
		if ((anchorRect.left + popupWidth) > windowWidth) {
			// Right-align the popup with the anchor. For example, window 480, anchor left 400 and
			// width 60, popup 200: 400+200 overflows, so x = 400-(200-60) = 260, and the popup
			// ends at 460 like the anchor; negative results clamp to 0.
			requestedX = anchorRect.left - (popupWidth - anchor.getWidth());
			requestedX = (requestedX < 0) ? 0 : requestedX; 
		}
		else {
			// If the anchor is wider than the popup, the popup is centred on the anchor; otherwise
			// their left edges align.
			requestedX = (anchor.getWidth() > popupWidth) ? anchorRect.centerX() - (popupWidth / 2) : anchorRect.left;
		}

		int topMargin = anchorRect.top;
		int bottomMargin = windowHeight - anchorRect.bottom;

		// A tie puts the popup below; it goes above only when there is strictly more room above.
		boolean onTop = (topMargin > bottomMargin) ? true : false;

		final int popupY;

		if (onTop) {
			// show on top
			if (rootHeight > topMargin) {
				// Too tall for the space above: pin the popup at y 15 and cut the scroller to the
				// room above minus the anchor height so its content scrolls.
				popupY = 15;
				
				final ViewGroup.LayoutParams params = scroller.getLayoutParams();
				
				params.height = topMargin - anchor.getHeight();
			}
			else {
				// Fits above, so the popup's bottom edge meets the anchor's top.
				popupY = anchorRect.top - rootHeight;
			}
		}
		else {
			// show on bottom
			popupY = anchorRect.bottom;

			// Too tall for the space below: clamp the scroller to that space so the popup ends at
			// the screen bottom.
			if (rootHeight > (windowHeight - anchorRect.bottom)) {
				final ViewGroup.LayoutParams params = scroller.getLayoutParams();
				
				params.height = windowHeight - anchorRect.bottom;
			}
		}

		// The up arrow is used when the popup sits below the anchor, and the down arrow when
		// above; its x is the anchor centre measured from the popup's left edge, 430-260 = 170 in
		// the example above.
		positionArrow((!onTop) ? R.id.arrow_up : R.id.arrow_down, anchorRect.centerX() - requestedX);

		// The automatic style compares the anchor centre against the display width read earlier in
		// show.
		applyAnimation(windowWidth, anchorRect.centerX(), onTop);
		
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, requestedX, popupY);
	}

	/**
	 * On dismiss
	 */
	@Override
	public void onDismiss() {
		// Dismissals through close(), and any dismissal with no listener set, are skipped.
		if (!dismissHandled && dismissListener != null) {
			dismissListener.onDismissed();
		}
	}
}
