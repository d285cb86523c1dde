/*
 * On click, stores the activity's bannerLink as the web page URL on the VelleDorGlobalniApp
 * application object. It then starts PrikaziSpletnoStran through an explicit intent.
 */
package velleDor.namespace;

import android.content.Intent;
import android.view.View;

class OpenWebPageClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	OpenWebPageClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		final Intent web = new Intent();
		web.setClass(this.activity, PrikaziSpletnoStran.class);
		((VelleDorGlobalniApp) this.activity.getApplicationContext()).setWebPageUrl(this.activity.bannerLink);
		this.activity.startActivity(web);
	}
};
