/*
 * Shows the details of one offer whose id arrives in the launching intent. onCreate builds the
 * request URL, optionally reads a pharmacy id to narrow the list, and starts a load task.
 * onOfferLoaded takes the offer as JSON and parses it. It closes the screen with a message if no
 * name is found; otherwise it hides the progress view and fills in the text, the image and a row
 * for each pharmacy of the offer. Description and instructions toggle between their layout height
 * and full height when their rows are tapped.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Vector;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.storage.OfferDetails;
import velleDor.namespace.storage.PharmacyStore;
import velleDor.namespace.storage.ProductSearch;
import velleDor.namespace.tracking.ActivityTracker;

import org.json.JSONObject;

public class PodrobnoAkcija extends Activity {
	private OfferDetails offer;

	private LinearLayout descriptionView;
	private TextView descriptionText,instructionsText;
	private LinearLayout instructionsView;
	private ImageView descriptionArrow,instructionsArrow;
	private ImageLoader loader;
  private AnalyticsTracker screenTracker;
	/**
	 * Track whether each text is at full height; each toggle flips its flag after changing the
	 * layout.
	 */
	private boolean descriptionExpanded=false,instructionsExpanded=false;
	/**
	 * Heights from the layout, saved on expand and restored on collapse.
	 */
	private int descriptionHeight,instructionsHeight;
	/**
	 * -1 means no pharmacy was given, so every pharmacy of the offer is listed; otherwise only
	 * those whose rank equals this value are listed.
	 */
	private int  pharmacyId=-1;

	
	
	/**
	 * Needs offer to be set, because it reads every field from it. It therefore runs only after a
	 * parse that produced a name.
	 */
	private void fillOffer()
	{
		TextView name=(TextView)findViewById(R.id.imeIzdelkaInBlagovnaZnamka);
		name.setText(offer.getName());
		TextView packaging=(TextView)findViewById(R.id.pakiranje);
		packaging.setText(offer.getPackaging());
		TextView price=(TextView)findViewById(R.id.cena);
		price.setText(offer.getPrice());
		
	    TextView symptoms=(TextView)findViewById(R.id.simptomi);
	    String s="";
	    // Symptoms are joined with single spaces and keep a trailing one. For example, ["a","b"]
	    // gives "a b ".
	    for(int i=0;i<offer.getSymptoms().size();i++)
	    {
	    	s+=offer.getSymptoms().get(i) + " ";
	    }

	    
		symptoms.setText(s);
		
		
		descriptionText=(TextView)findViewById(R.id.opis);
		descriptionText.setText(offer.getDescription());
		instructionsText =(TextView)findViewById(R.id.navodila);
		instructionsText.setText(offer.getInstructions());
	    instructionsView=(LinearLayout)findViewById(R.id.navodilaView);
	    descriptionView=(LinearLayout)findViewById(R.id.opisView);
	    descriptionArrow=(ImageView)findViewById(R.id.vecOpis);
	    instructionsArrow=(ImageView)findViewById(R.id.vecNavodila);
	    instructionsView.setOnClickListener(new PodrobnoAkcijaInstructionsClickListener(this));
	    descriptionView.setOnClickListener(new PodrobnoAkcijaDescriptionClickListener(this));
	    
		ImageView img=(ImageView)findViewById(R.id.slika);
		loader=new ImageLoader(getApplicationContext());
		loader.displayImage(offer.getImageUrl(), img);
		
		LinearLayout sp=(LinearLayout)findViewById(R.id.seznamPoslovalnic);
		
		// The store is opened for the lookups and closed straight after, before any rows are
		// built.
		PharmacyStore ph=new PharmacyStore(this);
		ph.open();
        Vector lekarne=new Vector();
        for(int i=0;i<offer.getPharmacyIds().size();i++)
        {
        	// Each id is cast to String, so the offer's id list must hold strings. The lookups
        	// keep the offer's order.
        	lekarne.add(ph.findById((String)offer.getPharmacyIds().get(i)));
        	
        }
        ph.close();
        // Vector.clone makes a shallow copy of the full list. Each row's listener gets this copy
        // with the row's index i, which still points at the right pharmacy when the filter below
        // skips others. With three pharmacies and pharmacyId matching only the third, one row is
        // added and it carries index 2.
        Vector vseLekarne=(Vector) lekarne.clone();

        for(int i=0;i<lekarne.size();i++)
		{
        	if((pharmacyId!=-1 && pharmacyId==((Pharmacy)lekarne.get(i)).getRank()) || pharmacyId==-1)
        	{
			View lekarna = getLayoutInflater().inflate(R.layout.podrobno_poslovalnica,null);
			LinearLayout podrobnoLekarna = (LinearLayout)lekarna.findViewById(R.id.podrobnoPoslovalnica);
			TextView imeLekarne = (TextView)podrobnoLekarna.findViewById(R.id.nazivLekarne);
			TextView naslovLekarne = (TextView)podrobnoLekarna.findViewById(R.id.lekarnaNaslov);
			TextView telefonLekarne = (TextView)podrobnoLekarna.findViewById(R.id.lekarnaTelefon);
			TextView idPoslovalnice = (TextView)podrobnoLekarna.findViewById(R.id.idPoslovalnice);

			
			imeLekarne.setText(((Pharmacy)lekarne.get(i)).getName());
			naslovLekarne.setText(((Pharmacy)lekarne.get(i)).getExtra());
			telefonLekarne.setText(((Pharmacy)lekarne.get(i)).getWebsite());
			idPoslovalnice.setText(((Pharmacy)lekarne.get(i)).getRank()+"");
			lekarna.findViewById(R.id.poslovalnicaKlik).setOnClickListener(new PodrobnoAkcijaPharmacyClickListener(this,vseLekarne,i));
			
		
			
	
			sp.addView(podrobnoLekarna);
        	}
		
		}
	

	}
	
	/**
	 * The first tap saves the layout height and switches to WRAP_CONTENT with the up arrow; the
	 * next tap restores the saved height and the down arrow.
	 */
	protected void toggleDescription()
		{

		if(!descriptionExpanded)
		{
			LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)descriptionText.getLayoutParams();
			descriptionHeight=p.height;
			p.height=LayoutParams.WRAP_CONTENT;
			descriptionText.setLayoutParams(p);
			descriptionArrow.setImageDrawable(getResources().getDrawable(R.drawable.puscica_gor_akcije));
			
		}
		else
		{	
			LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)descriptionText.getLayoutParams();
			p.height=descriptionHeight;
			descriptionText.setLayoutParams(p);
			descriptionArrow.setImageDrawable(getResources().getDrawable(R.drawable.puscica_dol_akcije));

		}
		descriptionExpanded=!descriptionExpanded;
		}
	
	/**
	 * Same toggle as toggleDescription, for the instructions text and its arrow.
	 */
	protected void toggleInstructions()
	{
		if(!instructionsExpanded)
		{
		LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)instructionsText.getLayoutParams();
		instructionsHeight=p.height;
		p.height=LayoutParams.WRAP_CONTENT;
		instructionsText.setLayoutParams(p);
		instructionsArrow.setImageDrawable(getResources().getDrawable(R.drawable.puscica_gor_akcije));
		}
		else
		{	
			LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)instructionsText.getLayoutParams();
			p.height=instructionsHeight;
			instructionsArrow.setImageDrawable(getResources().getDrawable(R.drawable.puscica_dol_akcije));

			instructionsText.setLayoutParams(p);
		}
		instructionsExpanded=!instructionsExpanded;
	}
	
	/**
	 * A null name after parsing counts as a failed load: a long toast is shown and the screen
	 * finishes before any view is touched.
	 */
	public void onOfferLoaded(JSONObject ponudba)
	{
		
		ProductSearch srch=new ProductSearch(this);
		offer=srch.parseDetails(ponudba);
		if(offer.getName()==null)
		{
			Toast t=Toast.makeText(this, getString(R.string.errPrenosAkacijeNiUspesen),Toast.LENGTH_LONG);
			t.show();
			this.finish();
			return;
		}

		View loadingPromotionView=findViewById(R.id.progressPonudbaPrenos);
		loadingPromotionView.setVisibility(View.GONE);
		// Any exception while filling is printed and ignored. Whatever was filled stays on screen,
		// and the progress view is already hidden.
		try{
		fillOffer();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override 
	protected void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.podrobno_ponudba);
		Bundle extras=getIntent().getExtras();
		// The offer id string from the extras serves as the request parameter and as part of the
		// tracker name.
		String offerId=extras.getString("idPonudbe");
		String url="http://iskanje.healthapp.example/iskanje/getPonudba?p[]="+offerId;

		// The optional "idPonudnika" extra is a string holding a number. When it is present, it
		// narrows the pharmacy list and changes the heading text.
		if(extras.containsKey("idPonudnika"))
		{
			pharmacyId=Integer.parseInt(extras.getString("idPonudnika"));
			TextView txt=(TextView)findViewById(R.id.txtPodatkiOposlovalnicah);
			txt.setText(R.string.strPodatkiOPoslovalnici);
		}

    screenTracker=new AnalyticsTracker(this,"PodrobnoPonudba;"+offerId);
    ActivityTracker.register(this);

		
		ActionBar bar=(ActionBar)findViewById(R.id.aBar);
        bar.setDomovClickListener(new PodrobnoAkcijaHomeClickListener(this));
		
		// Started last, after the action bar and the tracker are set up.
		PodrobnoAkcijaLoadTask task=new PodrobnoAkcijaLoadTask(this);
		task.execute(url);
		
	}
	@Override 
    protected void onDestroy()
    {
    	screenTracker.startSession();
        ActivityTracker.unregister(this);
    	super.onDestroy();
    }
}
