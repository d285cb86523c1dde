/*
 * Search screen that returns a query string to the activity that started it. onCreate builds the
 * views, attaches the mode and search listeners, registers with ActivityTracker, and shows a wait
 * dialog. It then posts SearchRunnable, which starts the category and symptom loads. The
 * package-private fields are shared state: the listeners read searchMode and the id maps, and the
 * load tasks fill the name lists and maps. A choice ends the activity with RESULT_OK and a
 * "result" extra, while cancel or empty input ends it with RESULT_CANCELED.
 */
package velleDor.namespace.iskanje;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.dialogs.SearchWaitDialog;
import velleDor.namespace.tracking.ActivityTracker;

public class Iskalnik extends Activity {
	private LinearLayout layout;
	
	AutoCompleteTextView searchInput;
	private Button searchButton;	
	Button titleButton;
	Button symptomButton;
	Button categoryButton;
	
	ArrayList symptomNames;
	ArrayList categoryNames;
	HashMap categoryIds;
	HashMap symptomIds;
	
	
	private VelleDorGlobalniApp app;
	
	/**
	 * Read by the load tasks as the sources of their XML.
	 */
	String categoryUrl = "http://search.example/kategorije/podkategorije?id_drzava=1&format=xml";
	String symptomUrl = "http://search.example/simptomi/get?p[]=1&p[]=xml";
	
	/**
	 * Starts in symptom mode, so SymptomLoadTask attaches its suggestions at startup while
	 * CategoryLoadTask only stores its data.
	 */
	String searchMode = "simptom";
	
	private void initViews() {
		searchInput = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextViewIskaniNiz);
		searchButton = (Button)findViewById(R.id.buttonIsci);
		
		titleButton = (Button)findViewById(R.id.buttonNaziv);
		symptomButton = (Button)findViewById(R.id.buttonSimptomi);
		categoryButton = (Button)findViewById(R.id.buttonKategorije);
		
		layout = (LinearLayout)findViewById(R.id.celiLayout);
		
		// The name lists must exist before the load tasks finish, since showCategories and
		// showSymptoms add into them.
		symptomNames = new ArrayList();
		categoryNames = new ArrayList();	
	}
	
	private void setListeners() {
		searchInput.setOnItemClickListener(new ItemClickListener(this));
		
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		categoryButton.setOnClickListener(new CategoryModeListener(this));
		titleButton.setOnClickListener(new TitleModeListener(this));
		symptomButton.setOnClickListener(new SymptomModeListener(this));
	}
	
	//NALOZI SIMPTOME IZ STREZNIKA
	final void loadSymptoms() {
		new SymptomLoadTask(this).execute();
	}
	
	//NALOZI KATEGORIJE IZ STREZNIKA
	final void loadCategories() {
		new CategoryLoadTask(this).execute();
	}
		
	//Prekini
	protected void cancel() {
		// V PRIMERU PREKLICA SE NIC NE ZGODI
		Intent intent = getIntent();
        // Cancelling returns the intent the activity was started with and no result extra.
        setResult(RESULT_CANCELED, intent);
        finish();
        ActivityTracker.unregister(this);
        ActivityTracker.finishAll();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.iskalnik);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
		
		app = (VelleDorGlobalniApp) getApplicationContext();

		initViews();
		setListeners();
		
		ActivityTracker.register(this);
        
		final SearchWaitDialog waitDialog=new SearchWaitDialog(this);
		// Touching outside the dialog does not cancel it.
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.show();
	
		// Created before SearchRunnable is posted, so they exist when the load tasks merge into
		// them.
		symptomIds = new HashMap();
		categoryIds = new HashMap();
		
		// The runnable runs on the UI thread through the layout's handler, no sooner than 50 ms
		// later.
		layout.postDelayed(new SearchRunnable(this,waitDialog),50);
		ActionBar aBar = (ActionBar)findViewById(R.id.aBarZemljevid);
		aBar.hideZdravila();
		aBar.setDomovClickListener(new BackClickListener(this));
	
	}
	
	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		
		super.onDestroy();
	}
}
