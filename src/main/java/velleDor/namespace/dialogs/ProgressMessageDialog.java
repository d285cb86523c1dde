/*
 * Shows a message with a progress bar from the dialog_progress layout. The message must be set
 * before the dialog is first shown, because onCreate copies it into the view only once.
 * setProgress does nothing until onCreate has found the bar, and onCreate then resets the bar to
 * 0.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import velleDor.namespace.R;

public class ProgressMessageDialog extends Dialog {

	private CharSequence message;
	private ProgressBar progressBar;
	
	public ProgressMessageDialog(Context context) {
		super(context);
	}

	public void setProgress(int progress) {
		if(progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
	
	public void setMessage(CharSequence message) {
		this.message = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_progress);
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		TextView progressMessage = (TextView) findViewById(R.id.txtProgressMessage);
		progressMessage.setText(message);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		setProgress(0);
	}
}
