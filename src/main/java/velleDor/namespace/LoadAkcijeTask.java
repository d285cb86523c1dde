/*
 * Fetches JSON for PodrobnoOLekarni off the UI thread and hands it back on the UI thread. execute
 * must receive the URL as its first parameter. doInBackground passes that URL to
 * JsonFetcher.fetchJson. onPostExecute casts the result to JSONObject and calls
 * owner.onAkcijeLoaded.
 */
package velleDor.namespace;

import android.os.AsyncTask;

import velleDor.namespace.storage.JsonFetcher;

import org.json.JSONObject;

class LoadAkcijeTask extends AsyncTask
	{
        final PodrobnoOLekarni owner;
        
        LoadAkcijeTask(PodrobnoOLekarni podrobnoOLekarni)
        {
            owner = podrobnoOLekarni;
        }

        /**
         * @return fetched offer
         */
        protected JSONObject fetchAkcije(String... urls) {
        	JsonFetcher fetcher = new JsonFetcher();
        	return fetcher.fetchJson(urls[0]);
        }
        

        /**
         * @param akcije delivers fetched offer to the owner of this task object
         */
        protected void deliverAkcije(JSONObject akcije) {
        	this.owner.onAkcijeLoaded(akcije);
        }
        
        @Override
        protected Object doInBackground(Object[] params)
        {
            // Only params[0] is read, so any extra parameters are ignored, and calling execute
            // with no arguments throws when the array is indexed.
            return fetchAkcije((String)params[0]);
        }
        
        @Override
        protected void onPostExecute(Object result) {
        	deliverAkcije((JSONObject) result);
        }
    
    }
