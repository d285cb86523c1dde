/*
 * Background job that builds a ProductSearch on the given Context and runs fetchSymptoms once per
 * execution.
 */
package velleDor.namespace;

import android.content.Context;
import android.os.AsyncTask;

import velleDor.namespace.storage.ProductSearch;

class PrihraniV2SymptomLoadTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Kept, but this task never reads it.
     */
    final PrihraniV2 owner;
    /**
     * Used only to construct ProductSearch on the worker thread.
     */
    Context context = null;

    public PrihraniV2SymptomLoadTask(PrihraniV2 v2, Context context){
        super();
        owner = v2;
        this.context = context;
    }

    /**
     * Runs fetchSymptoms on a worker thread. There is no onPostExecute, so nothing reports back to
     * the UI.
     */
    @Override
    protected Void doInBackground(Void ... voids) {
        ProductSearch search = new ProductSearch(context);
        search.fetchSymptoms();
        return null;
    }
}
