/*
 * Downloads one JSON document with JsonFetcher on AsyncTask's background thread. It then passes
 * the result to Prihrani.onOnlineResult on the UI thread, where views may be touched.
 */
package velleDor.namespace;

import android.os.AsyncTask;

import velleDor.namespace.storage.JsonFetcher;

import org.json.JSONObject;

/**
 * Same as PrihraniPhysicalFetchTask, except the result goes unchecked to onOnlineResult. Execute needs at
 * least one URI.
 */
class PrihraniOnlineFetchTask extends AsyncTask<String, Integer, JSONObject> {
    final Prihrani owner;

    PrihraniOnlineFetchTask(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    protected JSONObject doInBackground(String ... uri) {
        JsonFetcher fetcher = new JsonFetcher();
        // Only uri[0] is used; any further arguments are ignored.
        return fetcher.fetchJson(uri[0]);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        owner.onOnlineResult(result);
    }
}
