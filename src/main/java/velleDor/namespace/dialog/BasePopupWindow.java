/*
 * Wraps an Android PopupWindow together with its Context, content view and WindowManager. The
 * constructor installs a DismissTouchListener as the touch interceptor. setContentView records the
 * root so that reset can reapply it along with the window settings.
 */
package velleDor.namespace.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Holds the popup window; a touch outside it dismisses it.
 */
public class BasePopupWindow {
	protected Context context;
	protected PopupWindow window;
	/**
	 * Null until setContentView is called; reset passes it on as it is.
	 */
	protected View root;
	protected WindowManager windowManager;

	public BasePopupWindow(Context context) {
		this.context = context;
		window = new PopupWindow(context);

		// The interceptor is given this wrapper, not the bare PopupWindow.
		window.setTouchInterceptor(new DismissTouchListener(this));

		// Fetched once and only stored; nothing in this class reads it.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Prepares the window before each show: transparent background, content size, touchable and
	 * focusable, closing on a touch outside.
	 */
	protected void reset() {
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);

		// Setting the content again here keeps the window on the latest root after the other
		// settings are applied.
		window.setContentView(root);
	}

	/**
	 * Set the content view of the window.
	 */
	public void setContentView(View root) {
		this.root = root;

		window.setContentView(root);
	}
}
