package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Notice;

/**
 * Stores the typed text as the notice quantity and uses the same text as the summary.
 */
public class QuantityDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private Button confirmButton;
	EditText quantityEdit;
	VelleDorGlobalniApp app;
	
	public QuantityDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Accepts any text, including empty; nothing is validated.
	 */
	private void saveQuantity() {
		app = (VelleDorGlobalniApp) context.getApplicationContext();
		if(app.getNotice() != null) {
			app.getNotice().setQuantity(quantityEdit.getText().toString());
			app.setSummary(quantityEdit.getText().toString());
			app.setConfirmed(true);
		} else {
			Notice notice = new Notice();
			notice.setQuantity(quantityEdit.getText().toString());
			app.setNotice(notice);
			app.setSummary(quantityEdit.getText().toString());
			app.setConfirmed(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back also saves the text, then clears the confirmed flag after closing. The quantity is
		// kept, but the result is not confirmed.
		saveQuantity();
		this.dismiss();
		app.setConfirmed(false);
	}
	
	@Override
	public void onClick(View v) {
		//Shrani in zapri
		saveQuantity();
		this.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.izberi_kolicino);

		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		app = (VelleDorGlobalniApp) context.getApplicationContext();
		
		confirmButton	= (Button) findViewById(R.id.btnNastavi);
		quantityEdit	= (EditText) findViewById(R.id.izberiKolicinoTxt);
		if (app.getNotice() != null) {
			// Shown only when a notice exists; its quantity goes in as stored.
			quantityEdit.setText(app.getNotice().getQuantity());
		}
		
		quantityEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus and keyboard are requested 100 ms after onCreate.
		quantityEdit.postDelayed(new QuantityFocusRunnable(this, imm), 100);
		
		confirmButton.setOnClickListener(this);
	}
}
