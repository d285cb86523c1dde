/*
 * Shows a seven-row weather forecast screen. On a fresh start with a network, onCreate starts two
 * background tasks with URL resources; onForecastLoaded parses XML into three forecast texts, and
 * onDayForecastLoaded parses XML into seven indexes, each of which lights that many of the five
 * images in its row. The help buttons open a dialog only once dataLoading is cleared, and until
 * then they show a toast. Data saved in onSaveInstanceState is read back in onCreate, which then
 * redraws the images without downloading. A banner is requested in onResume and becomes clickable
 * only after its image loads.
 */
package velleDor.namespace.fragments;

import app.test.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import velleDor.namespace.R;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.images.ImageListener;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.storage.BannerListener;
import velleDor.namespace.storage.BannerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Vreme extends Activity implements BannerListener, ImageListener {
	
	/**
	 * This field is static, so it outlives the activity: once any instance has requested the
	 * banner, later instances and resumes in the same process skip loadBanner.
	 */
	private static boolean bannerRequested = false;
	Button moodHelpButton;
	Button uvHelpButton;
			
	private ActionBar actionBar;
	String bannerLinkUrl;
	String moodForecast;
	String uvIndexForecast;
	private String pollenForecast;
	private int[] weatherIndexes; // one value per forecast row, in the order of the XML tags
	private ImageView adImage;
	private ProgressBar progressBar;
	/**
	 * Holds seven rows of five image views; it is set to null after the first fill, so any later
	 * fill is skipped.
	 */
	private ImageView[][] dayImages;
	private boolean loading;
	/**
	 * True while the text forecast is awaited; while it is set, showHelpDialog shows a toast
	 * instead of the dialog.
	 */
	private boolean dataLoading;
	private Context appContext;
	private boolean stateRestored;
	private AnalyticsTracker tracker;

	/** Performs a get request and returns the response body with the line breaks removed. */
	final String downloadText(String url) throws IOException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		InputStream in = entity.getContent();
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StringBuilder total = new StringBuilder();
		String line;
		// readLine drops the line terminators, so lines are joined with no separator: "a" followed
		// by "b" becomes "ab". The reader uses the platform default charset.
		while ((line = r.readLine()) != null) {
		    total.append(line);
		}
		in.close();
		return total.toString();
	}
	
	/**
	 * Clears dataLoading even when parsing fails, so the help dialogs then open with whatever
	 * fields were set, which are the empty strings from onCreate if nothing was parsed.
	 */
	final void onForecastLoaded(String result) {
		try {
			//This method fills the moodForecast, pollenForecast and uvIndexForecast strings.
			parseTextForecast(result);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dataLoading = false;
	}

	/**
	 * Parses the seven indexes, then lights each row; even rows use vreme_polno1 and odd rows use
	 * vreme_polno2, so the rows alternate. A parse error is only printed, and slots it never
	 * reached keep 0 and light nothing.
	 */
	final void onDayForecastLoaded(String result) {
		//'result' je v tem primeru XML
		try {
			parseDayIndexes(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (int i=0; i<7; i++) {
			int image = R.drawable.vreme_polno1;
			if (i %2 != 0) image = R.drawable.vreme_polno2;
			if (dayImages != null) fillImages(dayImages[i], weatherIndexes[i], image);	
		}
		loading = false;
		progressBar.setVisibility(View.GONE);
		// Dropping the grid makes any later fill in this instance a no-op.
		dayImages = null;
	}
	
	/**
	 * Walks the XML and, for each non-blank text whose most recent start tag contains one of seven
	 * names, stores its integer in the next weatherIndexes slot, no matter which name matched. The
	 * array is the seven-entry one from onCreate; an eighth match throws
	 * ArrayIndexOutOfBoundsException, which onDayForecastLoaded catches.
	 */
	private void parseDayIndexes(String result) throws IOException, XmlPullParserException {
		StringReader reader	= new StringReader(result);
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(reader);
		
		int event = parser.getEventType();
		String currentTag = null;
		int timeStep = 0;
		
		while (event != XmlPullParser.END_DOCUMENT) {
			// PARSING LOGIC
			if (event == XmlPullParser.START_TAG) {
				currentTag = parser.getName();
			}
			else if (event == XmlPullParser.TEXT) {
				//we got to the text elements we needed
				if (parser.getText().trim().length() > 0) {
					if (currentTag.indexOf("glavobol") > -1) {
						// The text is parsed untrimmed, so a value with surrounding spaces throws
						// NumberFormatException; only the blank check above uses trim.
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("krvni_obtok") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("visok_krvni_pritisk") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("nizek_krvni_pritisk") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("prebava") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("revma") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					} else if (currentTag.indexOf("dihalne_poti") > -1) {
						weatherIndexes[timeStep] = Integer.parseInt(parser.getText());
						timeStep++;
					}
				}
			}
			event = parser.next();			
		}
	}

	/**
	 * Reports true whenever an active network exists, without checking whether it is connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	private Activity getActivityContext() {
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this call
		// stays ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		appContext = getActivityContext();
		
		// Let's restore some state
		if (savedInstanceState != null) {
			stateRestored = true;
			// Restore previous data
			pollenForecast = savedInstanceState.getString("napovedKoncentracijeCvetnegaPrahu");
			uvIndexForecast = savedInstanceState.getString("napovedUvIndexa");
			moodForecast = savedInstanceState.getString("napovedVplivaVremenaNaPocutje");
			// These keys must match the ones written in onSaveInstanceState; a bundle saved
			// without them yields nulls here, and the restored branch below then draws nothing.
			weatherIndexes = savedInstanceState.getIntArray("indexiVremena");
		} else { 
			// No state bundle
			stateRestored = false;
		}
		setContentView(R.layout.vreme);		
		adImage = (ImageView) findViewById(R.id.reklamaImage);
		actionBar = (ActionBar) findViewById(R.id.aBar);
		actionBar.setDomovClickListener(new VremeExitListener(this));
		
		tracker = new AnalyticsTracker(this.getActivityContext(), "Vreme");
		
		dayImages = new ImageView[7][5];
		
		dayImages[0][0] = (ImageView) findViewById(R.id.imgEnaEna);
		dayImages[0][1] = (ImageView) findViewById(R.id.imgEnaDva);
		dayImages[0][2] = (ImageView) findViewById(R.id.imgEnaTri);
		dayImages[0][3] = (ImageView) findViewById(R.id.imgEnaStiri);
		dayImages[0][4] = (ImageView) findViewById(R.id.imgEnaPet);
		
		dayImages[1][0] = (ImageView) findViewById(R.id.imgDvaEna);
		dayImages[1][1] = (ImageView) findViewById(R.id.imgDvaDva);
		dayImages[1][2] = (ImageView) findViewById(R.id.imgDvaTri);
		dayImages[1][3] = (ImageView) findViewById(R.id.imgDvaStiri);
		dayImages[1][4] = (ImageView) findViewById(R.id.imgDvaPet);
		
		dayImages[2][0] = (ImageView) findViewById(R.id.imgTriEna);
		dayImages[2][1] = (ImageView) findViewById(R.id.imgTriDva);
		dayImages[2][2] = (ImageView) findViewById(R.id.imgTriTri);
		dayImages[2][3] = (ImageView) findViewById(R.id.imgTriStiri);
		dayImages[2][4] = (ImageView) findViewById(R.id.imgTriPet);
		
		dayImages[3][0] = (ImageView) findViewById(R.id.imgStiriEna);
		dayImages[3][1] = (ImageView) findViewById(R.id.imgStiriDva);
		dayImages[3][2] = (ImageView) findViewById(R.id.imgStiriTri);
		dayImages[3][3] = (ImageView) findViewById(R.id.imgStiriStiri);
		dayImages[3][4] = (ImageView) findViewById(R.id.imgStiriPet);
		
		dayImages[4][0] = (ImageView) findViewById(R.id.imgPetEna);
		dayImages[4][1] = (ImageView) findViewById(R.id.imgPetDva);
		dayImages[4][2] = (ImageView) findViewById(R.id.imgPetTri);
		dayImages[4][3] = (ImageView) findViewById(R.id.imgPetStiri);
		dayImages[4][4] = (ImageView) findViewById(R.id.imgPetPet);
		
		dayImages[5][0] = (ImageView) findViewById(R.id.imgSestEna);
		dayImages[5][1] = (ImageView) findViewById(R.id.imgSestDva);
		dayImages[5][2] = (ImageView) findViewById(R.id.imgSestTri);
		dayImages[5][3] = (ImageView) findViewById(R.id.imgSestStiri);
		dayImages[5][4] = (ImageView) findViewById(R.id.imgSestPet);
		
		dayImages[6][0] = (ImageView) findViewById(R.id.imgSedemEna);
		dayImages[6][1] = (ImageView) findViewById(R.id.imgSedemDva);
		dayImages[6][2] = (ImageView) findViewById(R.id.imgSedemTri);
		dayImages[6][3] = (ImageView) findViewById(R.id.imgSedemStiri);
		dayImages[6][4] = (ImageView) findViewById(R.id.imgSedemPet);
		
		progressBar = (ProgressBar) findViewById(R.id.progressVreme);
		moodHelpButton = (Button) findViewById(R.id.cmdNapovedVpliva);
		uvHelpButton = (Button) findViewById(R.id.cmdNapovedUVvpliva);
		
		// Only a fresh start downloads; a recreated activity redraws from the bundle in the else
		// branch.
		if (!stateRestored) {
			if (isNetworkAvailable()) {
				// The array and strings are set before the tasks start, because the parsers write
				// into them and the dialog and save logic read them.
				weatherIndexes = new int[7];
				pollenForecast = new String();
				uvIndexForecast = new String();
				moodForecast = new String();
				loading = true;
				dataLoading = true;
				setupClickListeners();
				new VremeForecastTask(this).execute(getString(R.string.vremeURLbionapovedi));
				new VremeDayForecastTask(this).execute(getString(R.string.vremeURLbiograf));
				stateRestored = true;
			} else {
				// Without a network the help buttons get no listeners and the fields stay null, so
				// nothing is saved on rotation.
				loading = false;
				dataLoading = false;
				progressBar.setVisibility(View.GONE);
				Toast.makeText(appContext, getString(R.string.errNoInternet), Toast.LENGTH_LONG).show();
			}
		} else {
			// Show the restored data
			fillForecastImages();
			setupClickListeners();
			loading = false;
			dataLoading = false;
		}
		// Paired with the unregister call in onDestroy.
		ActivityTracker.register(this);
	}
	
	/** Fills the forecast images from the loaded indexes and hides the progress bar. */
	private void fillForecastImages() {
		for (int i=0; i<7; i++) {
			int image = R.drawable.vreme_polno1;
			if (i %2 != 0) image = R.drawable.vreme_polno2;
			// weatherIndexes is checked here because a restored bundle may lack it.
			if (dayImages != null && weatherIndexes != null) fillImages(dayImages[i], weatherIndexes[i], image);	
		}
		loading = false;
		progressBar.setVisibility(View.GONE);
		dayImages = null;
	}
	
	/** Sets the given drawable on the first howMuch images of the row. */ 
	private void fillImages(ImageView[] imageViews, int howMuch, int toPattern) {
		// Each row holds five views, so indexes 0 to 5 are valid: 3 sets views 0 to 2, 0 or less
		// sets none, and 6 or more throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<howMuch; i++) imageViews[i].setImageResource(toPattern);
	}
	
	private void setupClickListeners() {
		moodHelpButton.setOnClickListener(new VremeHelpVremenaListener(this));
		uvHelpButton.setOnClickListener(new VremeHelpUvListener(this));
	}

	/**
	 * Builds a new full-width dialog with no title bar on each call, fills it with the given title
	 * and text, and gives its close button a VremeDialogDismissListener that holds this dialog.
	 */
	protected void showHelpDialog(String title, String content) {
		if (!dataLoading) {
			
			// Create our own dialog
			Dialog dialog = new Dialog(appContext);
			
			// Do not show titlebar
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			//Set dialog layout
			dialog.setContentView(R.layout.dialog_napovedi);
			
			// Set dialog width and height
			Window dialogFrame = dialog.getWindow();
			dialogFrame.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			// Close the dialog on touch outside its bounds
			dialog.setCanceledOnTouchOutside(true);
			
			// Set content
			TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtDialogNapovediNaslov);
			dialogTitle.setText(title);
			TextView dialogContent = (TextView) dialog.findViewById(R.id.txtDialogNapovediVsebina);
			dialogContent.setText(content);
			
			// Set dialog buttons
			Button closeButton = (Button) dialog.findViewById(R.id.cmdDialogNapovediZapri);
			closeButton.setOnClickListener(new VremeDialogDismissListener(this, dialog));
			
			//Open the dialog
			dialog.show();
		} else {
			Toast.makeText(appContext, getString(R.string.msgPodatkiSePrenasajo), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Stores the text under the most recent start tag whose name contains one of three names; a
	 * repeated tag overwrites the earlier value, so the last one wins, and other tags are ignored.
	 */
	private void parseTextForecast(String paket) throws IOException, XmlPullParserException {
		StringReader reader	= new StringReader(paket);
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(reader);
		
		int event = parser.getEventType();
		String currentTag = null;
		
		while (event != XmlPullParser.END_DOCUMENT) {
			// PARSING LOGIC
			if (event == XmlPullParser.START_TAG) {
				currentTag = parser.getName();
			}
			else if (event == XmlPullParser.TEXT) {
				//we got to the text elements we needed
				if (parser.getText().trim().length() > 0) {
					Log.i("trenutni tag", currentTag);
					if (currentTag.indexOf("napoved_uv_indeksa") > -1) {
						uvIndexForecast = parser.getText();
					} else if (currentTag.indexOf("napoved_vpliva_vremena_na_pocutje") > -1) {
						moodForecast = parser.getText();
					} else if (currentTag.indexOf("napoved_koncentracije_cvetnega_prahu_v_zraku") > -1){
						pollenForecast = parser.getText();
					}
				}
			}
			event = parser.next();			
		}
	}
	
	/**
	 * Starts a BannerTask and registers this activity as its listener.
	 */
	private void loadBanner() {
		BannerTask bannerLoader = new BannerTask();
		bannerLoader.setListener(this);
		bannerLoader.execute("http://promo.example/mobile/index/banner3");
	}

	/**
	 * Acts only on a non-zero result with both URLs present; the link is kept in bannerLinkUrl
	 * before the image is requested.
	 */
	@Override
	public void onBannerLoaded(int result, String imageUrl, String linkUrl) {
		// Load the image and display the banner
		if (result != 0 && imageUrl != null && linkUrl != null) {
			bannerLinkUrl = linkUrl;
			ImageLoader imagePuller = new ImageLoader(this);
			imagePuller.setListener(this);
			imagePuller.displayImage(imageUrl, adImage);
		}
	}
	
	/**
	 * The banner keeps its layout visibility and gets no click listener unless the image loaded.
	 */
	@Override
	public void onImageLoaded(ImageView imageView, boolean result) {
		if (result) { 
			// Show the banner image
			adImage.setVisibility(View.VISIBLE);
			adImage.setOnClickListener(new VremeOpenWebListener(this));
		}
	}
	
	@Override
	public void onDestroy() {
		ActivityTracker.unregister(this);
		tracker.startSession();
		super.onDestroy();
	}

	/**
	 * Because bannerRequested is static and never reset here, a failed banner load is not retried
	 * on later resumes or instances.
	 */
	@Override
	protected void onResume() {
		// Display the banner
		super.onResume();
		if (!bannerRequested) {
			bannerRequested = true;
			loadBanner();
		}
	}
	
	/**
	 * Saves only when weatherIndexes and uvIndexForecast exist, that is after a fresh start with a
	 * network or a restore that found them; the other two strings may still be null.
	 */
	@Override
	public void onSaveInstanceState(Bundle state) {
		// Shrani podatke o vremenu
		if (weatherIndexes != null && uvIndexForecast != null) {
			state.putIntArray("indexiVremena", weatherIndexes);
			state.putString("napovedUvIndexa", uvIndexForecast);
			state.putString("napovedVplivaVremenaNaPocutje", moodForecast);
			state.putString("napovedKoncentracijeCvetnegaPrahu", pollenForecast);
		}
		Log.i("Metoda","onSaveInstanceState");
	    super.onSaveInstanceState(state);
	}
	
}
