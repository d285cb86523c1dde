package velleDor.namespace;

import android.content.Context;
import android.os.AsyncTask;

import velleDor.namespace.storage.ProductSearch;

class PrihraniV2SyncTask extends AsyncTask<Void, Integer, Void> {
    final PrihraniV2 owner;
    Context context = null;

    public PrihraniV2SyncTask(PrihraniV2 v2, Context c){
        super();
        owner = v2;
        context = c;
    }

    /**
     * Runs fetchSymptoms on a worker thread. There is no onPostExecute, so nothing reports back to
     * the UI.
     */
    @Override
    protected Void doInBackground(Void ... voids) {
        ProductSearch prS = new ProductSearch(context);
        prS.fetchSymptoms();
        return null;
    }
}
