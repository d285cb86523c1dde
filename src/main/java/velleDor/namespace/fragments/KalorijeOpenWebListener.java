/*
 * On click, stores kalorije.formulaUrl as the web page URL in the application object and starts
 * PrikaziSpletnoStran. The Intent carries no data, so the URL reaches that activity only through
 * the application object, set before the start.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.PrikaziSpletnoStran;

class KalorijeOpenWebListener implements View.OnClickListener 
{
	final Kalorije kalorije;

	KalorijeOpenWebListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent open = new Intent();
		open.setClass(kalorije, PrikaziSpletnoStran.class);
		((VelleDorGlobalniApp)kalorije.getApplicationContext()).setWebPageUrl(kalorije.formulaUrl);
		kalorije.startActivity(open);
	}
}
