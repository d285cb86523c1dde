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
        protected JSONObject fetchAkcije(String... hur) {
        	JsonFetcher fetcher = new JsonFetcher();
        	return fetcher.fetchJson(hur[0]);
        }
        

        /**
         * @param hudicOsnovne delivers fetched offer to the owner of this task object
         */
        protected void deliverAkcije(JSONObject hudicOsnovne) {
        	this.owner.onAkcijeLoaded(hudicOsnovne);
        }
        
        /**
         * Runs off the UI thread. The first argument must be the URL; any further ones are
         * ignored.
         */
        @Override
        protected Object doInBackground(Object[] arg0)
        {
            return fetchAkcije((String)arg0[0]);
        }
        
        /**
         * Runs on the UI thread, so the owner may update views. A null result is passed on
         * unchanged.
         */
        @Override
        protected void onPostExecute(Object obj) {
        	deliverAkcije((JSONObject) obj);
        }
    
    }
