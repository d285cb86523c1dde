/*
 * Shows one pharmacy's details and its offers. onCreate reads the intent extras and looks the
 * pharmacy up in PharmacyStore, by name and street, and also by name and full address when the
 * extra lekarna is -1. Each lookup copies the record into string fields, which showDetails writes
 * into the TextViews. loadAkcije then starts a background request for the pharmacy's offers, and
 * onAkcijeLoaded fills the list or shows the no-offers text. Row clicks open a call dialog, an
 * e-mail dialog or a web page screen, and two buttons switch between the hours panel and the
 * offers panel.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import velleDor.namespace.storage.PharmacyStore;
import velleDor.namespace.storage.ProductSearch;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.adapters.ProductListAdapter;
import velleDor.namespace.tracking.ActivityTracker;

import org.json.JSONObject;

public class PodrobnoOLekarni extends Activity implements View.OnClickListener
{
	/**
	 * Parses offer results and keeps the page number that onAkcijeLoaded reads; loadAkcije creates
	 * it, and onAkcijeLoaded creates it again if it is still null.
	 */
	ProductSearch akcijeLoader;
	ListView listView;
	private AnalyticsTracker tracker;
	ActionBar actionBar;
	/**
	 * Value of the lekarna extra: -1 adds a second lookup by full address after the street lookup,
	 * and any other value leaves the street lookup as the only one. Bundle.getInt gives 0 when the
	 * extra is absent, so a missing extra never selects the coordinate case.
	 */
	private int lekarna;
	private double zSirina;
	private double zDolzina;
	private String strNaslovLekarne;
	private String strImeLekarne;
	private String strDelovniCasNed;
	private String strDelovniCasTor;
	private String strDelovniCasSre;
	private String strDelovniCasCet;
	private String strDelovniCasPet;
	private String strDelovniCasSob;
	private String strDelovniCasPon;
	private String celiPostniNaslov;
	private String strPostaLekarne;
	private String strTelefonLekarne;
	/**
	 * Dialable form of the phone value, built in both load methods; the views and the call dialog
	 * show strTelefonLekarne instead.
	 */
	String strTelefonZaKlic;
	String strEPostaLekarne;
	private String strSpletnaStranLekarne;
	private String strOpombeLekarne;
	private Button akcije;
	private Button delovniCas;
	private LinearLayout urnik;
	private LinearLayout prikaziAkcije;
	private ImageView lokacijaLekarne;
	/**
	 * Record found by the last lookup. loadAkcije reads its rank, so a lookup must have succeeded
	 * before loadAkcije, or its catch path runs.
	 */
	Pharmacy trenutnaLekarna;
	int stevec = 0;

	/**
	 * Looks the pharmacy up by name and full postal address, copies the record into the display
	 * fields, and ends with showDetails, so the layout must already be set. onCreate calls it only
	 * when lekarna is -1, after the street lookup, so its values overwrite that lookup's values.
	 */
	private void loadPharmacyByCoordinates(double zSirina, double zDolzina,
			String imeLekarne, String celiNaslov) {
		PharmacyStore dbAdapter = new PharmacyStore(this);
		dbAdapter.open();
		Pharmacy lekarna = dbAdapter.findByNameAndFullAddress(imeLekarne,
				celiNaslov);
		// Each display field takes exactly one getter of the record, and showDetails pairs each
		// field with one TextView, so changing a getter here changes what that view shows.
		this.strImeLekarne = lekarna.getName();
		this.celiPostniNaslov = lekarna.getAddress();
		this.strPostaLekarne = lekarna.getPhone();
		this.strTelefonLekarne = lekarna.getWebsite();
		this.strEPostaLekarne = lekarna.getFax();
		this.strSpletnaStranLekarne = lekarna.getOpeningHours();
		this.strOpombeLekarne = lekarna.getDescription();
		this.strDelovniCasPon = lekarna.getDistrict();
		this.strDelovniCasTor = lekarna.getCity();
		this.strDelovniCasSre = lekarna.getPostcode();
		this.strDelovniCasCet = lekarna.getRegion();
		this.strDelovniCasPet = lekarna.getCountry();
		this.strDelovniCasSob = lekarna.getEmail();
		this.strDelovniCasNed = lekarna.getMobile();
		// The dialable number starts from the same value as strTelefonLekarne. Spaces and slashes
		// are removed, then the first character is dropped and +386 is prefixed: "01 234/5678"
		// becomes "012345678" and then "+38612345678". An empty value makes substring(1) throw
		// StringIndexOutOfBoundsException, which the try block in onCreate catches.
		this.strTelefonZaKlic = lekarna.getWebsite();
		this.strTelefonZaKlic = strTelefonZaKlic.replace(" ", "");
		this.strTelefonZaKlic = strTelefonZaKlic.replace("/", "");
		this.strTelefonZaKlic = "+386"
				+ strTelefonZaKlic.substring(1);
		
		trenutnaLekarna = lekarna;
		dbAdapter.close();
		showDetails();
	}

	/* Naloži podatke o lekarni glede na naslov */
	private void loadPharmacyByAddress(String strNaslovLekarne, String imeLekarne) {
		PharmacyStore dbAdapter = new PharmacyStore(this);
		dbAdapter.open();
		Pharmacy lekarna = dbAdapter
				.findByNameAndStreet(imeLekarne, strNaslovLekarne);
		this.strImeLekarne = lekarna.getName();
		this.celiPostniNaslov = lekarna.getAddress();
		this.strPostaLekarne = lekarna.getPhone();
		this.strTelefonLekarne = lekarna.getWebsite();
		this.strEPostaLekarne = lekarna.getFax();
		this.strSpletnaStranLekarne = lekarna.getOpeningHours();
		this.strOpombeLekarne = lekarna.getDescription();
		this.strDelovniCasPon = lekarna.getDistrict();
		this.strDelovniCasTor = lekarna.getCity();
		this.strDelovniCasSre = lekarna.getPostcode();
		this.strDelovniCasCet = lekarna.getRegion();
		this.strDelovniCasPet = lekarna.getCountry();
		this.strDelovniCasSob = lekarna.getEmail();
		this.strDelovniCasNed = lekarna.getMobile();
		// Same derivation of the dialable number as in the coordinate lookup: "01 234/5678" gives
		// "+38612345678".
		this.strTelefonZaKlic = lekarna.getWebsite();
		this.strTelefonZaKlic = strTelefonZaKlic.replace(" ", "");
		this.strTelefonZaKlic = strTelefonZaKlic.replace("/", "");
		this.strTelefonZaKlic = "+386"
				+ strTelefonZaKlic.substring(1);


		
		trenutnaLekarna = lekarna;
		dbAdapter.close();
		showDetails();
	}

	/**
	 * Builds the offers query from the pharmacy's rank and hands it to LoadAkcijeTask. If
	 * trenutnaLekarna is still null because both lookups failed, reading the rank throws, and the
	 * catch hides the list and shows the no-offers text. listView must therefore be assigned
	 * before this runs, as it is in onCreate.
	 */
	private void loadAkcije() {
		try {
			String URL = "http://search.example/iskanje/ponudbeOdLekarne/?p[]=1&p[]="
					+ trenutnaLekarna.getRank() + "&[page=1]";
			akcijeLoader = new ProductSearch(this);
			new LoadAkcijeTask(this).execute(URL);
		} catch (Exception ex) {
			listView.setVisibility(View.GONE);

			View txtNiAkcij;
			txtNiAkcij = findViewById(R.id.txtNiAkcij);
			txtNiAkcij.setVisibility(View.VISIBLE);

			ex.printStackTrace();
		}
	}

	/** Izpiše podrobnosti izbrane lekarne */
	private void showDetails() {
		TextView ime = (TextView) findViewById(R.id.txtImeLekarnePOD);
		ime.setText(strImeLekarne);

		TextView naslov = (TextView) findViewById(R.id.txtNaslovLekarne);
		naslov.setText(celiPostniNaslov);

		TextView posta = (TextView) findViewById(R.id.txtPostaLekarne);
		posta.setText(strPostaLekarne);

		TextView telefon = (TextView) findViewById(R.id.txtTelefonLekarne);
		telefon.setText(strTelefonLekarne);

		TextView ePosta = (TextView) findViewById(R.id.txtEPostaLekarne);
		ePosta.setText(strEPostaLekarne);

		TextView spletnaStran = (TextView) findViewById(R.id.txtSpletnaStranLekarne);
		spletnaStran.setText(strSpletnaStranLekarne);

		TextView opombe = (TextView) findViewById(R.id.txtOpombeLekarne);
		opombe.setText(strOpombeLekarne);

		TextView delovniCasPon = (TextView) findViewById(R.id.txtDelovniCasPon);
		delovniCasPon.setText(strDelovniCasPon);

		TextView delovniCasTor = (TextView) findViewById(R.id.txtDelovniCasTor);
		delovniCasTor.setText(strDelovniCasTor);

		TextView delovniCasSre = (TextView) findViewById(R.id.txtDelovniCasSre);
		delovniCasSre.setText(strDelovniCasSre);

		TextView delovniCasCet = (TextView) findViewById(R.id.txtDelovniCasCet);
		delovniCasCet.setText(strDelovniCasCet);

		TextView delovniCasPet = (TextView) findViewById(R.id.txtDelovniCasPet);
		delovniCasPet.setText(strDelovniCasPet);

		TextView delovniCasSob = (TextView) findViewById(R.id.txtDelovniCasSob);
		delovniCasSob.setText(strDelovniCasSob);

		TextView delovniCasNed = (TextView) findViewById(R.id.txtDelovniCasNed);
		delovniCasNed.setText(strDelovniCasNed);
	}

	/** Klicanje v dialogu */
	private void showPhoneDialog() {
		// The dialog shows strTelefonLekarne. Both button listeners receive the dialog instance.
		Dialog alertKliciDaNe = new Dialog(PodrobnoOLekarni.this);

		// Builds a dialog from alert_klici_da_ne with no title bar, as wide as the screen and as
		// tall as its content.
		alertKliciDaNe.requestWindowFeature(Window.FEATURE_NO_TITLE);

		alertKliciDaNe.setContentView(R.layout.alert_klici_da_ne);

		alertKliciDaNe.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		/* output the phone number */
		TextView txtTelefon = (TextView) alertKliciDaNe
				.findViewById(R.id.txtAlertKliciTelefonska);
		txtTelefon.setText(strTelefonLekarne);

		Button cmdAlertKliciDA = (Button) alertKliciDaNe
				.findViewById(R.id.cmdAlertKliciDA);
		cmdAlertKliciDA.setOnClickListener( new CallDialogYesListener(this, alertKliciDaNe) );

		Button cmdAlertKliciNE = (Button) alertKliciDaNe
				.findViewById(R.id.cmdAlertKliciNE);
		cmdAlertKliciNE.setOnClickListener( new CallDialogNoListener(this, alertKliciDaNe) );

		alertKliciDaNe.show();
	}

	/** Odpri spletno stran */
	private void openWebsite() {
		/* klik na spletna stran */
		String url = "http://" + strSpletnaStranLekarne;

		if (strSpletnaStranLekarne.trim().equals("-") != true) {
			VelleDorGlobalniApp app = (VelleDorGlobalniApp) getApplicationContext();
			app.setWebPageUrl(url);
			Intent vSpStran = new Intent();
			vSpStran.setClass(PodrobnoOLekarni.this, PrikaziSpletnoStran.class);

			// Passes on the same keys onCreate reads: the coordinates when lekarna is -1, and the
			// street address otherwise.
			vSpStran.putExtra("lekarna", lekarna);

			if (lekarna == -1) {
				vSpStran.putExtra("zSirina", zSirina);
				vSpStran.putExtra("zDolzina", zDolzina);
			} else {
				vSpStran.putExtra("strNaslovLekarne", strNaslovLekarne);
			}

			startActivity(vSpStran);
		}
	}

	/**
	 * Prikaže pogovorno okno za pošiljanje e-pošte
	 */
	private void showEmailDialog() {
		// Opens a dialog addressed to the pharmacy's e-mail value. The text field, the send button
		// and the close button each get a listener that holds this dialog or this field.
		final Dialog mailDialog = new Dialog(PodrobnoOLekarni.this);
		mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mailDialog.setContentView(R.layout.alert_poslji_mail);
		mailDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		final TextView mailReciepient = (TextView) mailDialog
				.findViewById(R.id.txtAlertEmailPrejemnika);
		mailReciepient.setText(strEPostaLekarne);
		final EditText mailText = (EditText) mailDialog
				.findViewById(R.id.edTextVsebinaEmaila);
		
		mailText.setOnClickListener( new EmailTextClickListener(this, mailText) );

        mailDialog.findViewById(R.id.cmdAlertPosljiEmail).setOnClickListener( new SendEmailListener( this, mailText, mailDialog) );

        mailDialog.findViewById(R.id.cmdImgZapriEmail).setOnClickListener( new CloseEmailDialogListener(this, mailDialog) );

		mailDialog.show();
	}

	/* Odpri urnik */
	protected void showDelovniCasTab() {
		akcije.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni);
		delovniCas.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);

		urnik.setVisibility(View.VISIBLE);
		prikaziAkcije.setVisibility(View.GONE);
	}

	/* Odpri akcijo */
	protected void openAkcija(String idAkcije) {

		/* Pošlji na aktivnost PodrobnoAkcija */
		Intent intent = new Intent();

		intent.putExtra("idPonudbe", idAkcije);
		intent.setClass(PodrobnoOLekarni.this, PodrobnoAkcija.class);
		startActivity(intent);

	}

	
	/**
	 * Callback that receives the offers JSON. The scroll offset uses the page number from before
	 * parsing, at ten rows per page, so page 2 gives offset 20. After the list is filled,
	 * ScrollRestoreRunnable runs one second later with that offset. Any exception, including a
	 * parse error, is logged, and the list keeps its previous state.
	 */
	public void onAkcijeLoaded(JSONObject result) {
		try 
		{
			// Recreated here in case the callback arrives while no loader is set.
			if (akcijeLoader == null) 
			{
				akcijeLoader = new ProductSearch(this);
			}
			
			int offset = akcijeLoader.getNearbyCurrentPage() * 10;
			Log.i("Trenutna stran: ", akcijeLoader.getNearbyCurrentPage() + "");
			akcijeLoader.parseNearbyResults(result);
			listView.setAdapter(new ProductListAdapter(this, akcijeLoader.getNearbyResults()));
			listView.setOnItemClickListener( new AkcijaItemClickListener( this ) );

			/* Če ni akcij se to izpiše */
			if ( akcijeLoader.getNearbyResultCount() == 0) 
			{
				listView.setVisibility(View.GONE);

				View txtNiAkcij;
				txtNiAkcij = findViewById(R.id.txtNiAkcij);
				txtNiAkcij.setVisibility(View.VISIBLE);
			}

			
			final Handler handler = new Handler();
			handler.postDelayed( new ScrollRestoreRunnable(this, offset), 1000L);		}

		catch (Exception e) 
		{
			Log.e("NapakaParsanjeJSON", e.toString());
		}

	}

	/* Zapri urnik */
	protected void showAkcijeTab() {
		akcije.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni_oznacen);
		delovniCas.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);

		urnik.setVisibility(View.GONE);
		prikaziAkcije.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// onCreate registers this listener on the e-mail, phone and website rows. The row cases
		// skip the dialog or the page when the value is the placeholder "-". The image and text
		// cases open the e-mail dialog without that check, while openWebsite repeats the check
		// itself.
		switch (v.getId()) {
		case R.id.trTelefon:
			showPhoneDialog();
			break;
		case R.id.imgTelefon:
			showPhoneDialog();
			break;
		case R.id.trEmailKlik:
			if (strEPostaLekarne.trim().equals("-")) {
			} else {
				showEmailDialog();
			}
			break;
		case R.id.imgEmail:
			showEmailDialog();
			break;
		case R.id.trSpletnaStran:
			if (strSpletnaStranLekarne.trim().equals("-")) {
			} else {
				openWebsite();
			}
			break;
		case R.id.txtSpletnaStranLekarne:
			openWebsite();
			break;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		/* Every time the configuration changes, set the orientation of the activity */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Order matters here: the layout is set before any view lookup, the pharmacy is loaded before
	 * showDetails and loadAkcije, and listView is assigned just before loadAkcije, whose failure
	 * path uses it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		tracker = new AnalyticsTracker(this, "podrobnoOLekarni");

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.podrobno_o_lekarni);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


		// preberemo lekarno
		Bundle bundle = this.getIntent().getExtras();
		
		ActivityTracker.register( this );
					
		//Lokacija lekarne klik na lokacijaLekarne // imageView (slika) 
		lokacijaLekarne = (ImageView) findViewById(R.id.imgLokacijaLekarne);
		
		lokacijaLekarne.setOnClickListener( new LocationImageListener( this ) );
		
		try {
			// If the bundle is null this line throws. lekarna then stays 0, so the coordinate
			// block below is skipped and the display fields stay null.
			lekarna = bundle.getInt("lekarna");
			strNaslovLekarne = bundle.getString("strNaslovLekarne");
			String imeLekarne = bundle.getString("strImeLekarne");
			
			bundle.clear();
			
			/* Naloži podatke za tisto lekarno */
			loadPharmacyByAddress(strNaslovLekarne, imeLekarne);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// In the -1 case the street lookup above has already run, or failed and been caught.
			// This lookup by full address replaces its fields, and the skrijPokaziNaMapi extra
			// hides the location image.
			if (lekarna == -1) {
				Bundle bundleMapa = this.getIntent().getExtras();

				zSirina = bundleMapa.getDouble("zSirina");
				zDolzina = bundleMapa.getDouble("zDolzina");

				/* Dobimo vse informacije, vključno s celim imenov */
				String imeLekarne = bundleMapa.getString("imeLekarne");
				String celiNaslov = bundleMapa.getString("celiNaslov");
				
				if ( bundleMapa.containsKey("skrijPokaziNaMapi") ) 
				{
					lokacijaLekarne.setVisibility(View.GONE);
				}

				/* Naloži podatke za tisto lekarno glede na koordinate */
				loadPharmacyByCoordinates(zSirina, zDolzina, imeLekarne,
						celiNaslov);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionBar = (ActionBar) findViewById(R.id.aBarPodrobno);

		actionBar.setDomovClickListener( new LekarnaActionBarListener( this ) );
		
		actionBar.hideZdravila();

		/* OnClickListener-ji */
		LinearLayout epostaKlik = (LinearLayout) findViewById(R.id.trEmailKlik);
		epostaKlik.setOnClickListener( this );

		LinearLayout telefonKlik = (LinearLayout) findViewById(R.id.trTelefon);
		telefonKlik.setOnClickListener( this );

		LinearLayout spletnaStranKlik = (LinearLayout) findViewById(R.id.trSpletnaStran);
		spletnaStranKlik.setOnClickListener( this );

		/* Izpišemo vse podatke */
		showDetails();

		/* Slider tab */
		/* Pridobimo vse podatke za slider tab */
		akcije = (Button) findViewById(R.id.akcije);
		delovniCas = (Button) findViewById(R.id.delovniCas);

		urnik = (LinearLayout) findViewById(R.id.urnik);
		prikaziAkcije = (LinearLayout) findViewById(R.id.prikaziAkcije);

		akcije.setOnClickListener( new AkcijeTabListener( this ) );

		delovniCas.setOnClickListener( new DelovniCasTabListener( this ) );

		
		// -------------------------- L I S T V I E W ------------------------
		listView = (ListView) findViewById(R.id.seznamFizicne);

		/* Naloži akcije lekarne */
		loadAkcije();
	}

	@Override
	protected void onDestroy() {
		tracker.startSession();
		// Pairs with the ActivityTracker.register call in onCreate.
		ActivityTracker.unregister(this);
		super.onDestroy();
	}

}
