/*
 * Lets the user type a contraception name and writes it into the contraception object held by the
 * application. onCreate binds the button and the text field, then prefills the field from any
 * stored contraception. Both the confirm button and Back store the typed name with id 1, creating
 * the object if none exists. They differ only in the confirmed flag, which is true for the button
 * and false for Back, so callers can tell a confirmed choice from a dismissed one.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Contraception;

public class ContraceptionDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Button confirmButton;
	private EditText nameEdit;
	VelleDorGlobalniApp app;
	
	public ContraceptionDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Called from onCreate after nameEdit is bound. With no stored contraception, the field keeps
	 * the layout's default text.
	 */
	private void loadContraception() {
		VelleDorGlobalniApp app		= (VelleDorGlobalniApp)context.getApplicationContext();
		
		if(app.getContraception() != null) {
			nameEdit.setText(app.getContraception().getName());
		}
		
	}
	
	/**
	 * Back still keeps the typed name but marks it unconfirmed, before dismissing and handing on
	 * to the framework's back handling.
	 */
	@Override
	public void onBackPressed() {
		app	= (VelleDorGlobalniApp) context.getApplicationContext();
		
		if(app.getContraception() != null) {
			app.getContraception().setId(1);
			app.getContraception().setName(nameEdit.getText().toString());
		} else {
			app.setContraception(new Contraception(1, nameEdit.getText().toString()));
		}
		
		app.setConfirmed(false);
		this.dismiss();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnNastavi) {
			//Shrani in zapri
			app	= (VelleDorGlobalniApp) context.getApplicationContext();
			
			if(app.getContraception() != null) {
				app.getContraception().setId(1);
				app.getContraception().setName(nameEdit.getText().toString());
				app.setConfirmed(true);
			} else {
				app.setContraception(new Contraception(1, nameEdit.getText().toString()));
				app.setConfirmed(true);
			}
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.izberi_kontracepcijo);
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		confirmButton	= (Button) findViewById(R.id.btnNastavi);
		nameEdit		= (EditText) findViewById(R.id.imeKontracepcijeTxt);
		
		loadContraception();
		
		confirmButton.setOnClickListener(this);
	}
	
	@Override
	public boolean onSearchRequested() {
		Log.i("Search", "Search requested");
		return super.onSearchRequested();
	}
}
