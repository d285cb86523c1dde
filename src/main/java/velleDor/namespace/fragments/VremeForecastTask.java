/*
 * Fetches the forecast text for Vreme. The first URL given to execute is downloaded in the
 * background through Vreme.downloadText, and the text reaches Vreme.onForecastLoaded on the UI
 * thread.
 */
package velleDor.namespace.fragments;

import android.os.AsyncTask;

import java.io.IOException;

class VremeForecastTask extends AsyncTask<String, String, String>
{
	final Vreme vreme;

	// class constructor
	VremeForecastTask(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
		
	// download forecast
	protected String downloadText(String... urls)
	{
		String result = "";
		
		try 
		{ 
			result = vreme.downloadText(urls[0]);
		} 
		catch (IOException e) 
		{
			// The failure is only logged, and onForecastLoaded then receives the empty string.
			e.printStackTrace();
		}
		
		return result;
	}

	// display forecast
	protected void displayText(String result)
	{
		vreme.onForecastLoaded(result);
	}
	
	@Override
	protected String doInBackground(String... params) 
	{
		return downloadText(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		displayText(result);
	}
}
