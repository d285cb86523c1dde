/*
 * Background task that fetches JSON from the URL given as its first parameter and reads a status
 * code plus the image and link of the first banner. doInBackground does the fetch and parse off
 * the main thread. onPostExecute then hands the result to the listener on the main thread.
 */
package velleDor.namespace.storage;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ta razred skrbi za nalaganje Bannerja
 * 
 * @see BannerListener
 */
public class BannerTask extends AsyncTask<String, Void, Void>{
	private BannerListener listener;
	/**
	 * Stays 0 and the strings stay null when the fetch returns null or parsing fails before they
	 * are set.
	 */
	private int status = 0;
	private String bannerImage = null, bannerUrl = null;
	
	/**
	 * Banner parser
	 * 
	 * @return null
	 */
	protected Void parseBanner(String... params) {
		JsonFetcher jsonFetcher=new JsonFetcher();	
		JSONObject bannerJson = jsonFetcher.fetchJson(params[0]);
		
		if(bannerJson != null){
			try {
				// The status must be present as a string holding an integer. Otherwise parsing
				// stops here and the banner fields stay null.
				status = Integer.parseInt(bannerJson.getString("status"));
				
				JSONArray bannerData = bannerJson.getJSONArray("banner");
					// Only the first element of the banner array is read; an empty array throws
					// JSONException and leaves both strings null.
					bannerImage = bannerData.getJSONObject(0).getString("slika");
					bannerUrl = bannerData.getJSONObject(0).getString("url");
				
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Posreduje rezultat poslušalcu
	 */
	protected void notifyResult(Void result) {
		if(listener != null){
			listener.onBannerLoaded(status, bannerImage, bannerUrl);
		}	
	}
	
	/**
	 * Must be set before the task finishes, since the result is passed on only once, in
	 * onPostExecute.
	 */
	public void setListener(BannerListener listener) {
		this.listener=listener;
	}
	@Override
	protected Void doInBackground(String... params) {
		return parseBanner(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
