package velleDor.namespace;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EmailTextClickListener implements View.OnClickListener {
    final PodrobnoOLekarni owner;
    final EditText text;

    EmailTextClickListener(PodrobnoOLekarni owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }
    

    @Override
    public void onClick(View v) {
    		
    	// stevec lives on the owner. The keyboard hides when counter is odd, such as 1 or 3, so
    	// every other click.
    	if(owner.stevec % 2 != 0){
    		InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
    	}
		
		owner.stevec++;
    }
}
