/*
 * Edits a free-text note kept as the description of the application's contraception object.
 * onCreate binds the views and, when a description exists or there is no contraception yet, fills
 * the field, places the cursor at its end and asks for the keyboard. The close button writes the
 * text back as the description and marks it confirmed. If no contraception exists, it first
 * creates one with the no-argument constructor. Back discards the edit and clears the flag.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Contraception;

public class NotesDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	Button closeButton;
	EditText noteEdit;
	VelleDorGlobalniApp app;
	
	public NotesDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void onBackPressed() {
		app.setConfirmed(false);
		this.dismiss();
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == closeButton.getId()) {
			app = (VelleDorGlobalniApp) context.getApplicationContext();
			if(app.getContraception() != null) {
				app.getContraception().setDescription(noteEdit.getText().toString());
				app.setConfirmed(true);
			} else {
				Contraception con = new Contraception();
				con.setDescription(noteEdit.getText().toString());
				app.setContraception(con);
				app.setConfirmed(true);
			}
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.opombe);

		app = (VelleDorGlobalniApp) context.getApplicationContext();
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		closeButton		= (Button) findViewById(R.id.cmdDialogOpombeZapri);
		noteEdit		= (EditText) findViewById(R.id.editKontracepcijaDodajOpombe);
		
		closeButton.setOnClickListener(this);
		
		// When a contraception exists but has no description, the text, cursor and keyboard mode
		// are all left untouched, so the field keeps its layout default.
		if(app.getContraception() != null) {
			if(app.getContraception().getDescription() != null) {
				noteEdit.setText(app.getContraception().getDescription());
				// Start and end both equal the text length, so the cursor lands after the last
				// character with nothing selected.
				noteEdit.setSelection(noteEdit.getText().toString().length(), noteEdit.getText().toString().length());
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			}
		} else {
			noteEdit.setText("");
			noteEdit.setSelection(noteEdit.getText().toString().length(), noteEdit.getText().toString().length());
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}
}
