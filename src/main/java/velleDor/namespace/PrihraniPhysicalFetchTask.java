/*
 * Fetches one JSON document off the UI thread with JsonFetcher. It hands the document to
 * Prihrani.onPhysicalResult, which runs on the UI thread because onPostExecute always does.
 */
package velleDor.namespace;

import android.os.AsyncTask;

import velleDor.namespace.storage.JsonFetcher;

import org.json.JSONObject;

/**
 * Needs at least one argument, and only uri[0] is fetched. The result reaches onPhysicalResult
 * unchecked, on the UI thread.
 */
class PrihraniPhysicalFetchTask extends AsyncTask<String, Integer, JSONObject> {
    final Prihrani owner;

    PrihraniPhysicalFetchTask(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    protected JSONObject doInBackground(String ... uri) {
        JsonFetcher fetcher = new JsonFetcher();
        // Each run creates its own JsonFetcher, so separate tasks never share a fetcher instance.
        return fetcher.fetchJson(uri[0]);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        owner.onPhysicalResult(result);
    }
}
