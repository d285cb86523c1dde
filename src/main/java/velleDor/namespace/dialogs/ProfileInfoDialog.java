/*
 * Info dialog without a title bar that shows a fixed layout and closes through its single button.
 * The button gets a CloseClickListener that holds this dialog and dismisses it.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import velleDor.namespace.R;

public class ProfileInfoDialog extends Dialog {
	Button closeButton;

	/**
	 * Default context for this Dialog.
	 */
	private Context context;

	public ProfileInfoDialog(Context context) {

		super(context);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.dialog_kalorije_osebni_profil_info);
		closeButton=(Button)findViewById(R.id.btnDialogKalorijeOsebniProfilInfoZapri);
		
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
}
