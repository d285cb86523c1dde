/*
 * Builds an ACTION_SEND plain-text intent from the owner's strEPostaLekarne, a subject string
 * resource and the EditText's current text, then shows a chooser for it. Any exception from
 * startActivity is shown as a long Toast instead of propagating. The dialog is dismissed whether
 * or not the start succeeded.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SendEmailListener implements View.OnClickListener {
    final PodrobnoOLekarni owner;
    final EditText text;
    final Dialog dialog;
    
    SendEmailListener(PodrobnoOLekarni owner, EditText text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");                    
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in a one-element
        // array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{owner.strEPostaLekarne});
        intent.putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.zadeva));
        intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
        
        try {
        	owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.posljiEmail)));
        } catch (Exception e)
        {
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.errNiKlientovZaPosto), Toast.LENGTH_LONG).show();
        }
        
        dialog.dismiss();
    }
}
