/*
 * Fetches one day's forecast text for Vreme. doInBackground downloads the first URL given to
 * execute through Vreme.downloadText, and onPostExecute passes the text to
 * Vreme.onDayForecastLoaded on the UI thread.
 */
package velleDor.namespace.fragments;

import android.os.AsyncTask;

import java.io.IOException;

class VremeDayForecastTask extends AsyncTask<String, String, String>
{
	final Vreme vreme;

	// class constructor
	VremeDayForecastTask(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
		
	// download day forecast
	protected String downloadDetails(String... urls)
	{
		String detailed = "";
		
		try 
		{
			detailed = vreme.downloadText(urls[0]);
		} 
		catch (IOException e) 
		{
			// A failed download is only logged; the empty string is still delivered, so
			// onDayForecastLoaded also runs on failure.
			e.printStackTrace();
		}
		
		return detailed;
	}

	// display day forecast
	protected void displayDetails(String detailed)
	{
		vreme.onDayForecastLoaded(detailed);
	}
	
	@Override
	protected String doInBackground(String... params) 
	{
		return downloadDetails(params);
	}

	@Override
	protected void onPostExecute(String detailed) 
	{
		displayDetails(detailed);
	}
}
