/*
 * Asks for a medicine name and stores it as the title of the application's notice, creating the
 * notice if there is none. onCreate sets the app field, binds the views and prefills the field
 * from any stored title. It then makes the field plain text without suggestions and posts a
 * runnable that focuses it and opens the keyboard 100 ms later. The button saves and closes with
 * the result confirmed. Back also saves, but leaves the result unconfirmed.
 */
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
import android.widget.TextView;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Notice;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class MedicineDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private Button confirmButton;
	EditText nameEdit;
	VelleDorGlobalniApp app;
	
	public MedicineDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Both branches set the confirmed flag to true. onBackPressed relies on clearing it again
	 * afterwards.
	 */
	private void saveMedicine() {
		if(app.getNotice() != null) {
			app.getNotice().setTitle(nameEdit.getText().toString());
			app.setConfirmed(true);
		} else {
			Notice notice = new Notice();
			notice.setTitle(nameEdit.getText().toString());
			app.setNotice(notice);
			app.setConfirmed(true);
		}
	}
	
	private void loadMedicine() throws ParserConfigurationException, SAXException, IOException, XmlPullParserException {
		VelleDorGlobalniApp app		= (VelleDorGlobalniApp)context.getApplicationContext();
		
		if(app.getNotice() != null) {
			if(app.getNotice().getTitle() != null) {
				nameEdit.setText(app.getNotice().getTitle());
			}
		}
		
	}
	
	/**
	 * Must run before loadMedicine, which writes into nameEdit.
	 */
	private void bindViews() {
		confirmButton	= (Button) findViewById(R.id.cmdIzberiZdraviloNastavi);
		nameEdit		= (EditText) findViewById(R.id.izberiZdraviloTxt);
		TextView txtNaslovZdraviloIzberi	= (TextView) findViewById(R.id.txtNaslovZdraviloIzberi);
		txtNaslovZdraviloIzberi.setText(context.getString(R.string.izberiZdraviloNaslov));
		
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * The order matters: saveMedicine sets the flag to true, so setConfirmed(false) has to follow
	 * it. That way Back keeps the typed name but ends unconfirmed.
	 */
	@Override
	public void onBackPressed() {
		saveMedicine();
		app.setConfirmed(false);
		this.dismiss();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		//Shrani in zapri
		if(v.getId() == R.id.cmdIzberiZdraviloNastavi) {
			saveMedicine();
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.izberi_zdravilo);
		
		app = (VelleDorGlobalniApp) context.getApplicationContext();
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		bindViews();
		
		// A failure here is only printed, so the dialog still opens with the field as the layout
		// left it.
		try {
			loadMedicine();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		nameEdit.postDelayed(new MedicineFocusRunnable(this, imm), 100);
	}
}
