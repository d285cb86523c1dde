/*
 * Fetches JSON for PodrobnoAkcija off the UI thread and hands it back on the UI thread. execute
 * must receive the URL as its first parameter. doInBackground passes that URL to
 * JsonFetcher.fetchJson. onPostExecute casts the result to JSONObject and calls
 * owner.onOfferLoaded.
 */
package velleDor.namespace;

import android.os.AsyncTask;

import velleDor.namespace.storage.JsonFetcher;

import org.json.JSONObject;

class PodrobnoAkcijaLoadTask extends AsyncTask
	{
        final PodrobnoAkcija owner;
        
        PodrobnoAkcijaLoadTask(PodrobnoAkcija podrobnoAkcija)
        {
            owner = podrobnoAkcija;
        }

        /**
         * @return fetched offer
         */
        protected JSONObject fetchOffer(String... urls) {
        	JsonFetcher fetcher = new JsonFetcher();
        	return fetcher.fetchJson(urls[0]);
        }
        

        /**
         * @param offer fetched offer, delivered to the owner of this task object
         */
        protected void deliverOffer(JSONObject offer) {
        	this.owner.onOfferLoaded(offer);
        }
        
        @Override
        protected Object doInBackground(Object[] params)
        {
            // Only params[0] is read, so any extra parameters are ignored, and calling execute
            // with no arguments throws when the array is indexed.
            return fetchOffer((String)params[0]);
        }
        
        @Override
        protected void onPostExecute(Object result) {
        	deliverOffer((JSONObject) result);
        }
    }
