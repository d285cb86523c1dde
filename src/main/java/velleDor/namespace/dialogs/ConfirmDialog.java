/*
 * Shows a two-button confirmation dialog built from the dialog_alert layout. The setters only
 * store the title, the message, and each button's label and click listener. onCreate copies these
 * values into the views once, so they must be set before the dialog is first shown. Setter calls
 * made after that do not reach the views. Each view is filled only if the layout contains it.
 * Clicks go straight to the given listeners, because the dialog does not dismiss itself on a
 * click.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import velleDor.namespace.R;

public class ConfirmDialog extends Dialog {
	
	private CharSequence title, message, positiveText, negativeText;
	private View.OnClickListener positiveListener, negativeListener;
	
	public ConfirmDialog(Context context) {
		super(context);
	}
	
	/**
	 * Overridden so the text goes into the layout's own title view rather than the window title,
	 * which onCreate turns off.
	 */
	@Override
	public void setTitle(CharSequence title) {
		this.title	= title;
	}
	
	public void setMessage(CharSequence message) {
	this.message	= message;
	}// End

	public void setPositiveButton(CharSequence text,
			View.OnClickListener listener) {
		positiveText			= text;
		positiveListener		= listener;
	}// End

	public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
		negativeListener	= listener;
		negativeText		= text;
	}// End

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_alert);
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		Button btnAlertNe	= (Button) findViewById(R.id.btnAlertNe);
		if (btnAlertNe != null) {
			btnAlertNe.setText(negativeText);
			btnAlertNe.setOnClickListener(negativeListener);
		}
		
		TextView txtAlertNaslov	= (TextView) findViewById(R.id.txtAlertNaslov);
		if (txtAlertNaslov != null) {
			txtAlertNaslov.setText(title);
		}
		
		TextView txtAlertVsebina = (TextView) findViewById(R.id.txtAlertVsebina);
		if (txtAlertVsebina != null) {
			txtAlertVsebina.setText(message);
		}
		
		Button btnAlertDa	= (Button) findViewById(R.id.btnAlertDa);
		if (btnAlertDa != null) {
			btnAlertDa.setText(positiveText);
			btnAlertDa.setOnClickListener(positiveListener);
		}
	}
}
