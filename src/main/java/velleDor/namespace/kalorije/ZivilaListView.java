/*
 * Shows a searchable, alphabetically indexed list of foods. On first use, loadFoods parses a
 * bundled XML resource, stores every food in FoodStore and saves a setting that the list exists;
 * later runs read the names back from the store. Loading is posted to run shortly after onCreate
 * while a wait dialog shows, and the sorted names are also handed to the application object.
 * Search text, item taps and the add button go to separate listener classes holding this activity;
 * when a child screen returns with "Izbrano Zivilo" as current screen, this activity finishes with
 * result 1.
 */
package velleDor.namespace.kalorije;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.woozzu.android.widget.IndexableListView;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.adapters.SectionAlphabetAdapter;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.SearchWaitDialog;
import velleDor.namespace.storage.FoodStore;
import velleDor.namespace.tracking.ActivityTracker;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ZivilaListView extends Activity {

	private IndexableListView listView;
	private ActionBar actionBar;
	private SharedPreferences preferences;
	/**
	 * Writes the flag that moves loadFoods from the XML import to the store read; settings reads
	 * the same flag.
	 */
	private SettingsEditor foodSettings;
	private Settings settings;
	private FoodStore foodDatabase;
	EditText searchField;
	private TextWatcher searchWatcher;

	VelleDorGlobalniApp app;
	int pendingIndex;

	private LinearLayout contentLayout;
	private ImageView addButton;

	/**
	 * Created by loadFoods, so it is null until the posted load runs.
	 */
	SectionAlphabetAdapter adapter;

	/**
	 * Runs on the main thread, posted from onCreate. Both branches end with the adapter holding
	 * names sorted by the "sk" locale collator and the same list passed to app.setHistory. If
	 * parsing fails, the error is only printed and no adapter is set.
	 */
	final void loadFoods() {

		InputStream xmlStream = getResources().openRawResource(R.raw.zivila);

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder;
		try {
			dBuilder = dbFactory.newDocumentBuilder();

			Document doc = dBuilder.parse(xmlStream);
			xmlStream.close();
			doc.getDocumentElement().normalize();

			// Each dict element is one food.
			NodeList nList = doc.getElementsByTagName("dict");

			List foodModelList = new ArrayList();
			List nameList = new ArrayList();

			// The first run imports from XML; once foodListView is set, later runs read the store
			// instead.
			if (!settings.isFoodListView()) {

				foodDatabase.open();

				for (int temp = 0; temp < nList.getLength(); temp++) {

					Log.w("IME:", nList.item(temp).getChildNodes().item(7)
							.getTextContent());

					FoodEntry foodModel = new FoodEntry();
					// Values come from fixed child-node positions 3, 7, 11, 15, 19 and 23, which
					// count text nodes too, so the XML layout must keep those indexes.
					String measurement = nList.item(temp).getChildNodes()
							.item(3).getTextContent();
					String foodName = nList.item(temp).getChildNodes().item(7)
							.getTextContent();
					String carbs = nList.item(temp).getChildNodes().item(11)
							.getTextContent();
					String valbeljakovin = nList.item(temp).getChildNodes()
							.item(15).getTextContent();
					String valmascob = nList.item(temp).getChildNodes()
							.item(19).getTextContent();
					String valvloken = nList.item(temp).getChildNodes()
							.item(23).getTextContent();

					// A value that is not a number throws NumberFormatException, which none of the
					// catch blocks handle. The last value (kcal) must be a whole number.
					double carbs1 = Double.parseDouble(carbs);
					double valbeljakovin1 = Double.parseDouble(valbeljakovin);
					double valmascob1 = Double.parseDouble(valmascob);
					int valvloken1 = Integer.parseInt(valvloken);

					foodModel.setFat(valmascob1);
					// The stored name joins food name and measurement with a space, the same
					// string added to nameList.
					foodModel.setName(foodName + " " + measurement);
					foodModel.setUnit(measurement);
					foodModel.setCarbs(carbs1);
					foodModel.setProtein(valbeljakovin1);
					foodModel.setAmount(valvloken1);
					nameList.add(foodName + " " + measurement);
					foodModelList.add(foodModel);
					// The id is the element's position in the XML.
					foodModel.setId(temp);

				}

				adapter = new SectionAlphabetAdapter(getApplicationContext(),
						R.layout.kalorije_list_view_item);

				listView.setAdapter(adapter);

				// From now on, loadFoods takes the store branch.
				foodSettings.setFoodListView(true);

				// Only the names are sorted; foodModelList keeps XML order for the insert.
				java.util.Collections
						.sort(nameList, Collator.getInstance(new Locale("sk")));

				foodDatabase.insertAll(foodModelList);

				// Both lists have one item per XML food, so the loop adds every sorted name.
				for (int i = 0; i < foodModelList.size(); i++) {
					adapter.add(nameList.get(i));
				}

				foodDatabase.close();

				app.setHistory(nameList);
				app.setFoodListLoaded(true);

			}

			else if (settings.isFoodListView()) {

				// Store branch: only names are needed, read from each stored entry and sorted the
				// same way as on import.
				adapter = new SectionAlphabetAdapter(getApplicationContext(),
						R.layout.kalorije_list_view_item);

				foodDatabase.open();

				List basicFoodModels = foodDatabase
						.findAll();
				List basicFoodNameList = new ArrayList();

				for (int i = 0; i < basicFoodModels.size(); i++) {
					FoodEntry basicFoodModel = (FoodEntry) basicFoodModels
							.get(i);
					basicFoodNameList.add(basicFoodModel.getName());
				}

				java.util.Collections.sort(basicFoodNameList,
						Collator.getInstance(new Locale("sk")));

				for (int i = 0; i < basicFoodNameList.size(); i++) {
					adapter.add(basicFoodNameList.get(i));

				}

				foodDatabase.close();
				listView.setAdapter(adapter);
				app.setHistory(basicFoodNameList);
				app.setFoodListLoaded(true);

			}

		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After a food was picked on a child screen, clears the selecting flag and finishes with
		// result code 1 for the activity that started this one.
		if (app.getCurrentScreen().matches("Izbrano Zivilo")) {
			app.setSelectingFood(false);
			this.setResult(1);
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stores the literal string "null", not a null reference.
		app.setCurrentScreen("null");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kalorije_list_view);

		final Handler handler = new Handler();
		
		listView = (IndexableListView) findViewById(R.id.listView1);
		listView.setTextFilterEnabled(true);

		actionBar = (ActionBar) findViewById(R.id.aBar);

		actionBar.hideZdravila();
		actionBar.hideZemljevid();

		foodDatabase = new FoodStore(this);

		preferences = getSharedPreferences("nastavitve", MODE_PRIVATE);

		settings = new Settings(preferences);
		foodSettings = new SettingsEditor(preferences);
		contentLayout = (LinearLayout) findViewById(R.id.celiLayoutKalorijeListView);
		searchField = (EditText) findViewById(R.id.etIskanje);
		addButton = (ImageView) findViewById(R.id.btnKalorijeListZivilDodaj);

		app = (VelleDorGlobalniApp) getApplicationContext();

		searchField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		// The dialog is shown first and the load posted 100 ms later on the content view, so the
		// dialog can appear before the parse blocks; both run on the main thread.
		final SearchWaitDialog waitDialog = new SearchWaitDialog(this);
		waitDialog.show();
		Runnable run = new Runnable() {

			@Override
			public void run() {
				loadFoods();
				waitDialog.dismiss();
				
			}

		};

		contentLayout.postDelayed(run, 100);

		listView.setFastScrollEnabled(true);

		searchWatcher = new FoodSearchWatcher(this);
		searchField.addTextChangedListener(searchWatcher);
		listView.setOnItemClickListener(new ZivilaItemClick(this));
		addButton.setOnClickListener(new CustomFoodClick(this));
		final ActionBar aBar = (ActionBar) findViewById(R.id.aBar);
		aBar.setDomovClickListener(new ZivilaHomeClick(this));
		ActivityTracker.register(this);
		
	}

	@Override
	protected void onDestroy() {
		// The search watcher is detached after super.onDestroy.
		super.onDestroy();
		searchField.removeTextChangedListener(searchWatcher);
		ActivityTracker.unregister(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// The search key is reported as not handled and never passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
