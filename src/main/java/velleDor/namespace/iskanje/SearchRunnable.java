package velleDor.namespace.iskanje;

import android.util.Log;
import android.widget.Toast;

import velleDor.namespace.R;
import velleDor.namespace.dialogs.SearchWaitDialog;

/**
 * Starts the category and symptom loads, then closes the wait dialog.
 */
class SearchRunnable implements Runnable {
	final Iskalnik activity;
	final SearchWaitDialog dialog;
	SearchRunnable(final Iskalnik activity,final SearchWaitDialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void run() {     
		try {
        	   activity.loadCategories();
	           activity.loadSymptoms();
	           // execute returns once the task is started, so the dialog closes before either list
	           // arrives.
	           dialog.dismiss();
	      } catch (Exception e) {
	            // Catches only exceptions thrown while starting the tasks; it shows an error
	            // toast, closes the dialog and logs the exception.
	            Toast.makeText(activity,activity.getString(R.string.strIskalnikNapakaNaStrezniku), Toast.LENGTH_LONG).show();
	            dialog.dismiss();
	            Log.e("napaka", ""+e);
        }
	}
}
