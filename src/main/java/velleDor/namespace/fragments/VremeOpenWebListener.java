/*
 * On click, stores vreme.bannerLinkUrl as the web page URL in the application object and starts
 * PrikaziSpletnoStran. The URL travels through that object, not the Intent.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.PrikaziSpletnoStran;

class VremeOpenWebListener implements View.OnClickListener 
{
	final Vreme vreme;

	VremeOpenWebListener(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent open = new Intent();
		open.setClass(vreme, PrikaziSpletnoStran.class);
		((VelleDorGlobalniApp)vreme.getApplicationContext()).setWebPageUrl(vreme.bannerLinkUrl);
		vreme.startActivity(open);
	}
}
