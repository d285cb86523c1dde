/*
 * Title-less progress dialog that shows two texts in its own layout. showProgress builds,
 * configures and shows it in one call. The texts are stored through setters before show, and
 * onCreate copies them into the views.
 */
package velleDor.namespace.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import velleDor.namespace.R;

public class SimpleProgressDialog extends Dialog{

	 private String titleText;
	 private String messageText;
	 
	    public SimpleProgressDialog(Context context) {
	        super(context);
	    }
	/**
	 * Returns the dialog already shown. Its texts must be set before show, because onCreate reads
	 * them once when it builds the views.
	 */
	@SuppressLint("NewApi")
	public static SimpleProgressDialog showProgress(Context context, CharSequence title,
	            CharSequence message, boolean indeterminate, boolean cancelable) {
	        SimpleProgressDialog dialog = new SimpleProgressDialog(context);
	        // The title argument goes into messageText and the message argument into titleText;
	        // onCreate swaps them back, so the title ends up in txtProgressTitle.
	        dialog.setMessageText(title.toString());
	        dialog.setTitleText(message.toString());
	        // The indeterminate flag decides whether touching outside the dialog cancels it;
	        // nothing in this class shows a spinner.
	        dialog.setCanceledOnTouchOutside(indeterminate);
	        dialog.setCancelable(cancelable);
		     		        
	        
	        dialog.show();
	        return dialog;
	    }
	    
	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Stretches the window to the full width and lets its height follow the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setContentView(R.layout.dialog_simple_progress);
		   
		TextView txtTitle = (TextView) findViewById(R.id.txtProgressTitle);
		TextView txtMessage = (TextView) findViewById(R.id.txtProgressMessage);
		        
		txtTitle.setText(getMessageText());
		txtMessage.setText(getTitleText());
	}
	
}
