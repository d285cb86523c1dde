/*
 * Shows the food eaten on the app's selected date in four meal sections, with calorie,
 * carbohydrate, protein, fat and gram totals. onCreate finds the views, binds listeners, then
 * reads the date's entries from UsedFoodStore meal by meal. Each entry goes through addEntry,
 * which updates that meal's adapter, label and height, while the caller adds the entry to the day
 * totals. Section headers expand or collapse their lists through collapseView, driven by listener
 * classes that read this activity's package-visible fields. onActivityResult rebuilds all adapters
 * and totals from the store when the app's current screen is "Izbrano Zivilo".
 */
package velleDor.namespace.kalorije;

import app.test.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.adapters.CalorieMealAdapter;
import velleDor.namespace.core.Settings;
import velleDor.namespace.storage.UsedFoodStore;
import velleDor.namespace.tracking.ActivityTracker;

public class SkupnoZaIzbranDan extends Activity {
	
	/**
	 * Meal header rows; each opens or closes its meal's section when tapped, unless onCreate hid
	 * them.
	 */
	private LinearLayout zajtrkButton;
	private LinearLayout kosiloButton;
	private LinearLayout vecerjaButton;
	private LinearLayout prigrizkiButton;
	
	/**
	 * Containers that collapseView animates; initViews starts them GONE.
	 */
	LinearLayout zajtrkLayout;
	LinearLayout kosiloLayout;
	LinearLayout vecerjaLayout;
	LinearLayout prigrizkiLayout;
	
	ListView zajtrkListView;
	ListView kosiloListView;
	ListView vecerjaListView;
	ListView prigrizkiListView;
	
	private ActionBar actionBar;
	
	VelleDorGlobalniApp app;
	UsedFoodStore database;
	
	/**
	 * Raw lists from the store, one per meal, filled only when the selected date has at least one
	 * entry.
	 */
	private List zajtrkList;
	private List kosiloList;
	private List vecerjaList;
	private List prigrizkiList;
	
	/**
	 * Per-meal calorie sums built by addEntry from each entry's amount; they feed only the meal
	 * labels.
	 */
	private int zajtrkKcal = 0;
	private int kosiloKcal = 0;
	private int vecerjaKcal = 0;
	private int prigrizkiKcal = 0;
	/**
	 * Day totals summed by the load loops in onCreate and onActivityResult; macros are rounded to
	 * two places after every addition.
	 */
	private int totalKcal = 0;
	
	private double totalCarbs = 0.0;
	private double totalProtein = 0.0;
	private double totalFat = 0.0;
	private int totalGrams = 0;
	
	TextView totalKcalView;
	TextView totalCarbsView;
	TextView totalProteinView;
	TextView totalFatView;
	TextView totalGramsView;
	
	TextView zajtrkValue;
	TextView kosiloValue;
	TextView vecerjaValue;
	TextView prigrizkiValue;
	
	CalorieMealAdapter zajtrkAdapter;
	CalorieMealAdapter kosiloAdapter;
	CalorieMealAdapter vecerjaAdapter;
	CalorieMealAdapter prigrizkiAdapter;
	
	/**
	 * Pixel heights that onCreate starts at one row (30dp) and addEntry grows by itemHeight per
	 * entry.
	 */
	int zajtrkHeight;
	int kosiloHeight;
	int vecerjaHeight;
	int prigrizkiHeight;
	int itemHeight;
	
	
	private SharedPreferences preferences;
	
	/**
	 * Set on expand and cleared on collapse by the toggle listeners.
	 */
	protected boolean zajtrkExpanded = false;
	protected boolean kosiloExpanded = false;
	protected boolean vecerjaExpanded = false;
	protected boolean prigrizkiExpanded = false;
	
	/**
	 * Toggle counters: ToggleClickListener expands on an even value, collapses on an odd one, and
	 * increments it on every tap.
	 */
	int zajtrkCount = 0;
	int kosiloToggleCount = 0;
	int vecerjaCount = 0;
	int prigrizkiCount = 0;
	
	SlideAnimation zajtrkAnimation;
	SlideAnimation kosiloAnimation;
	SlideAnimation vecerjaAnimation;
	SlideAnimation prigrizkiAnimation;
	
	int pendingCount;
	
	// Measures the view and prepares an animation that expands it from zero height (expand) or collapses it from its measured height.
	public static Animation collapseView(View view, boolean expand){
	    try{
	        // Calls the view's own protected onMeasure through reflection, so the height it wants
	        // is known before it is shown.
	        Method onMeasure = view.getClass().getDeclaredMethod("onMeasure", new Class[] { Integer.TYPE, Integer.TYPE });
	        onMeasure.setAccessible(true);
	        // The width is
	        // unconstrained and the height is capped at the parent's measured width.
	        onMeasure.invoke(view, new Object[] { View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(((View)view.getParent()).getMeasuredWidth(), View.MeasureSpec.AT_MOST) });
	    }
	    catch (Exception e){
	      // If reflection fails, the trace is printed and the height from the view's last measure
	      // pass is used instead.
	      e.printStackTrace();
	    }
	    int targetHeight = view.getMeasuredHeight();
	    // Expand starts the view at zero height and collapse at its full measured height, so one
	    // animation class can run either way toward or from targetHeight.
	    if (expand) {
	        view.getLayoutParams().height = 0;
	    } else {
	        view.getLayoutParams().height = targetHeight;
	    }
	    // The view must be visible for either direction to be seen, collapse included.
	    view.setVisibility(View.VISIBLE);
	    ExpandCollapseAnimation animation = new ExpandCollapseAnimation(expand, targetHeight, view);
	    // Half a second; the caller must still start the returned animation on the view.
	    animation.setDuration(500L);
	    return animation;
	}
	
	/**
	 * Adds one entry to its meal section by matching the meal type against four fixed keys: raises
	 * that meal's calorie sum and label, appends the entry to the adapter and grows the height by
	 * one row. Day totals are not touched here. Example: breakfast at 250 kcal plus an entry of
	 * 120 gives 370 and the label "370 " followed by the kcal string. A meal type matching none of
	 * the keys changes nothing.
	 */
	private void addEntry( FoodEntry foodEntry ) {
				
		int amount = foodEntry.getAmount();
		if(foodEntry.getMealType().equals("Zajtrk")){
			zajtrkKcal += amount;
			zajtrkValue.setText(zajtrkKcal + " " + getString(R.string.strKcal));
			zajtrkAdapter.add(foodEntry);
			zajtrkHeight += itemHeight;
		}
		else if(foodEntry.getMealType().equals("Kosilo")){
			kosiloKcal += amount;
			kosiloValue.setText(kosiloKcal + " " + getString(R.string.strKcal));
			kosiloAdapter.add(foodEntry);
			kosiloHeight += itemHeight;
		}
		else if(foodEntry.getMealType().equals("Ve\ufffderja")){
			vecerjaKcal += amount;
			vecerjaValue.setText(vecerjaKcal + " " + getString(R.string.strKcal));
			vecerjaAdapter.add(foodEntry);
			vecerjaHeight += itemHeight;
		}
		else if(foodEntry.getMealType().equals("Prigrizki")){
			prigrizkiKcal += amount;
			prigrizkiValue.setText(prigrizkiKcal + " " + getString(R.string.strKcal));
			prigrizkiAdapter.add(foodEntry);
			prigrizkiHeight += itemHeight;
		}
		
	}
	
	/**
	 * Rounds half up to the given decimal places via BigDecimal, which starts from the double's
	 * exact binary value. Example: round(0.125, 2) gives 0.13 and round(1.2345, 2) gives 1.23.
	 * Values BigDecimal cannot hold, such as NaN or infinity, throw and are returned unchanged.
	 */
	static double round(double value, int places) {
        try {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue();
        } catch (Exception e) {
            return value;
        }

    }
	
	/**
	 * Needs initViews first, since every view used here comes from it. Each header and each list
	 * gets its own listener object, all holding this activity.
	 */
	private void bindListeners() {
		zajtrkButton.setOnClickListener(new ToggleFoodListClickListener(this));
		kosiloButton.setOnClickListener(new ToggleClickListener(this));
		vecerjaButton.setOnClickListener(new ListToggleClick(this));
		prigrizkiButton.setOnClickListener(new PrigrizkiToggleClick(this));
		zajtrkListView.setOnItemLongClickListener(new DayListLongClick(this));
		zajtrkListView.setOnItemClickListener(new DayListItemClick(this));
		kosiloListView.setOnItemLongClickListener(new KosiloLongClick(this));
		kosiloListView.setOnItemClickListener(new KosiloItemClick(this));
		vecerjaListView.setOnItemLongClickListener(new VecerjaLongClick(this));
		vecerjaListView.setOnItemClickListener(new VecerjaItemClick(this));
		prigrizkiListView.setOnItemLongClickListener(new SelectedFoodLongClickListener(this));
		prigrizkiListView.setOnItemClickListener(new SelectedFoodClickListener(this));
	}
	
	/**
	 * Must run after setContentView; it looks up all views, hides the four sections, creates the
	 * store and one adapter per meal list.
	 */
	private void initViews() {
		zajtrkButton = (LinearLayout)findViewById(R.id.btnZajtrk);	
		kosiloButton = (LinearLayout)findViewById(R.id.btnKosilo);	
		vecerjaButton = (LinearLayout)findViewById(R.id.btnVecerja);	
		prigrizkiButton = (LinearLayout)findViewById(R.id.btnPrigrizki);	
		zajtrkLayout = (LinearLayout)findViewById(R.id.llZajtrk);
		kosiloLayout = (LinearLayout)findViewById(R.id.llKosilo);
		vecerjaLayout = (LinearLayout)findViewById(R.id.llVecerja);
		prigrizkiLayout = (LinearLayout)findViewById(R.id.llPrigrizki);
		zajtrkListView = (ListView)findViewById(R.id.listViewZajtrk);
		kosiloListView = (ListView)findViewById(R.id.listViewKosilo);
		vecerjaListView = (ListView)findViewById(R.id.listViewVecerja);
		prigrizkiListView = (ListView)findViewById(R.id.listViewPrigrizki);
		actionBar = (ActionBar)findViewById(R.id.aBar);
		totalKcalView = (TextView)findViewById(R.id.txtSkupneKalorije);
		totalCarbsView = (TextView)findViewById(R.id.txtSkupniOgljikoviHidrati);
		totalProteinView = (TextView)findViewById(R.id.txtSkupneBeljakovine);
		totalFatView = (TextView)findViewById(R.id.txtSkupneMascobe);
		totalGramsView = (TextView)findViewById(R.id.txtSkupniGrami);
		zajtrkValue = (TextView)findViewById(R.id.txtZajtrkVrednost);
		kosiloValue = (TextView)findViewById(R.id.txtKosiloVrednost);
		vecerjaValue = (TextView)findViewById(R.id.txtVecerjaVrednost);
		prigrizkiValue = (TextView)findViewById(R.id.txtPrigrizkiVrednost);
		
		// Sections start collapsed; the toggle listeners expand them.
		zajtrkLayout.setVisibility(View.GONE);
		kosiloLayout.setVisibility(View.GONE);
		vecerjaLayout.setVisibility(View.GONE);
		prigrizkiLayout.setVisibility(View.GONE);

		// The application object carries the selected date and the current-screen marker read by
		// onCreate and onActivityResult.
		app = (VelleDorGlobalniApp) getApplicationContext();
		database = new UsedFoodStore(this);
		
		actionBar.hideZdravila();
		actionBar.hideZemljevid();
		
		zajtrkAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewZajtrk);
		kosiloAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewKosilo);
		vecerjaAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewVecerja);
		prigrizkiAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewPrigrizki);
		zajtrkListView.setAdapter(zajtrkAdapter);
		kosiloListView.setAdapter(kosiloAdapter);
		vecerjaListView.setAdapter(vecerjaAdapter);
		prigrizkiListView.setAdapter(prigrizkiAdapter);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) zajtrkListView.getLayoutParams();		
		params.bottomMargin = -50;
	}
	
	/**
	 * Builds a title-less, full-width dialog with close, edit and delete actions; each listener
	 * receives the dialog so it can dismiss it, and tapping outside also closes it.
	 */
	protected void showMenu() {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_menu_seznam_zivil);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		Button btnSuccess = (Button) dialog.findViewById(R.id.cmdZapriMeni);
		btnSuccess.setOnClickListener(new DismissDialogListener(this,dialog));
	
		LinearLayout menuSeznamUredi = (LinearLayout) dialog.findViewById(R.id.menuSeznamUredi);
		menuSeznamUredi.setOnClickListener(new OpenFoodPickerListener(this,dialog));
		
		LinearLayout menuSeznamBrisi = (LinearLayout) dialog.findViewById(R.id.menuSeznamBrisi);
		menuSeznamBrisi.setOnClickListener(new RemoveFoodListener(this,dialog));

		dialog.show();
	}

	/**
	 * Reloads the whole day after a child activity returns, but only when the app marks the
	 * current screen as "Izbrano Zivilo"; request and result codes are not checked. The total
	 * labels set here show values without goals, unlike onCreate.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// matches takes a regular expression that must match the whole string; this one has no
		// special characters, so it acts as an equality test.
		if(app.getCurrentScreen().matches("Izbrano Zivilo")){	
			zajtrkKcal = 0;
			kosiloKcal = 0;
			vecerjaKcal = 0;
			prigrizkiKcal = 0;
			totalKcal = 0;
			
			totalCarbs = 0.0;
			totalProtein = 0.0;
			totalFat = 0.0;
			totalGrams = 0;
			// Fresh adapters drop the old rows; reusing the old ones would keep every previous
			// entry beside the reloaded ones.
			zajtrkAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewZajtrk);
			kosiloAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewKosilo);
			vecerjaAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewVecerja);
			prigrizkiAdapter = new CalorieMealAdapter(SkupnoZaIzbranDan.this, R.id.listViewPrigrizki);
			zajtrkListView.setAdapter(zajtrkAdapter);
			kosiloListView.setAdapter(kosiloAdapter);
			vecerjaListView.setAdapter(vecerjaAdapter);
			prigrizkiListView.setAdapter(prigrizkiAdapter);
			
			database.open();	
			// Day-level check: if the date has no entries, the per-meal queries are skipped and
			// all totals stay zero.
			List checkList = database.findByDate(app.getSelectedDate());
			if(checkList.size()!=0){
				zajtrkList = database.findByMealAndDate("Zajtrk", app.getSelectedDate());
				kosiloList = database.findByMealAndDate("Kosilo", app.getSelectedDate());
				vecerjaList = database.findByMealAndDate("Ve\ufffderja", app.getSelectedDate());
				prigrizkiList = database.findByMealAndDate("Prigrizki", app.getSelectedDate());
				
				if(zajtrkList.size()!=0){
					for (int i = 0; i < zajtrkList.size(); i++) {
						FoodEntry foodEntry = (FoodEntry) zajtrkList.get(i);
						addEntry(foodEntry);
						// Day totals come from the same entry addEntry just used. Example: entries
						// of 120 and 80 kcal give totalKcal 200; carbs of 0.125 then 0.25 give
						// round(0.125, 2) = 0.13, then round(0.38, 2) = 0.38.
						totalKcal = totalKcal + foodEntry.getAmount();
						totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
						totalProtein = round(totalProtein + foodEntry.getProtein(),2);
						totalFat = round(totalFat + foodEntry.getFat(),2);
						totalGrams = totalGrams + foodEntry.getGrams();
					}
				}
				
				if(kosiloList.size()!=0){
					for (int i = 0; i < kosiloList.size(); i++) {
						FoodEntry foodEntry = (FoodEntry) kosiloList.get(i);
						addEntry(foodEntry);
						totalKcal = totalKcal + foodEntry.getAmount();
						totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
						totalProtein = round(totalProtein + foodEntry.getProtein(),2);
						totalFat = round(totalFat + foodEntry.getFat(),2);
						totalGrams = totalGrams + foodEntry.getGrams();
					}
				}
				
				if(vecerjaList.size()!=0){
					for (int i = 0; i < vecerjaList.size(); i++) {
						FoodEntry foodEntry = (FoodEntry) vecerjaList.get(i);
						addEntry(foodEntry);
						totalKcal = totalKcal + foodEntry.getAmount();
						totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
						totalProtein = round(totalProtein + foodEntry.getProtein(),2);
						totalFat = round(totalFat + foodEntry.getFat(),2);
						totalGrams = totalGrams + foodEntry.getGrams();
					}
				}
				
				if(prigrizkiList.size()!=0){
					for (int i = 0; i < prigrizkiList.size(); i++) {
						FoodEntry foodEntry = (FoodEntry) prigrizkiList.get(i);
						addEntry(foodEntry);
						totalKcal = totalKcal + foodEntry.getAmount();
						totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
						totalProtein = round(totalProtein + foodEntry.getProtein(),2);
						totalFat = round(totalFat + foodEntry.getFat(),2);
						totalGrams = totalGrams + foodEntry.getGrams();
					}
				}
			}						
			// Closed after either branch, whether or not the date had entries.
			database.close();
			
			totalKcalView.setText(totalKcal + " " + getString(R.string.strKcal));
			totalCarbsView.setText(totalCarbs + " g");
			totalProteinView.setText(totalProtein + " g");
			totalFatView.setText(totalFat + " g");
			totalGramsView.setText(totalGrams + " g");
			
		}
	}
	
	/**
	 * Records this screen's name in the shared current-screen marker before finishing.
	 */
	@Override
	public void onBackPressed() {
		app.setCurrentScreen("SkupnoZaIzbranDan");
		this.finish();
		super.onBackPressed();
	}

	/**
	 * Order matters: content view, then views and listeners, then heights, data and labels. The
	 * load here mirrors onActivityResult, but the labels show each total over its goal from
	 * Settings.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kalorije_skupno_za_izbran_dan);
		
		initViews();
		bindListeners();
		
		// One list row is 30dp converted to pixels; at a density of 2.0 that is 60 px.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		
		// Each section height starts as one row, so at that density three entries take a section
		// to 60 + 3 × 60 = 240 px.
		zajtrkHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		kosiloHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		vecerjaHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		prigrizkiHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		
		// On the "Kalorije" screen the meal headers are hidden, so the sections cannot be toggled
		// open.
		if(app.getCurrentScreen().matches("Kalorije")){
			kosiloButton.setVisibility(View.GONE);
			zajtrkButton.setVisibility(View.GONE);
			vecerjaButton.setVisibility(View.GONE);
			prigrizkiButton.setVisibility(View.GONE);
		}
		
		database.open();	
		List checkList = database.findByDate(app.getSelectedDate());
		// Meals are loaded breakfast, lunch, dinner, snacks, and each section's rows appear in the
		// order its query returns them.
		if(checkList.size()!=0){
			zajtrkList = database.findByMealAndDate("Zajtrk", app.getSelectedDate());
			kosiloList = database.findByMealAndDate("Kosilo", app.getSelectedDate());
			vecerjaList = database.findByMealAndDate("Ve\ufffderja", app.getSelectedDate());
			prigrizkiList = database.findByMealAndDate("Prigrizki", app.getSelectedDate());
			
			if(zajtrkList.size()!=0){
				for (int i = 0; i < zajtrkList.size(); i++) {
					FoodEntry foodEntry = (FoodEntry) zajtrkList.get(i);
					addEntry(foodEntry);
					totalKcal = totalKcal + foodEntry.getAmount();
					totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
					totalProtein = round(totalProtein + foodEntry.getProtein(),2);
					totalFat = round(totalFat + foodEntry.getFat(),2);
					totalGrams = totalGrams + foodEntry.getGrams();
				}
			}
			
			if(kosiloList.size()!=0){
				for (int i = 0; i < kosiloList.size(); i++) {
					FoodEntry foodEntry = (FoodEntry) kosiloList.get(i);
					addEntry(foodEntry);
					totalKcal = totalKcal + foodEntry.getAmount();
					totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
					totalProtein = round(totalProtein + foodEntry.getProtein(),2);
					totalFat = round(totalFat + foodEntry.getFat(),2);
					totalGrams = totalGrams + foodEntry.getGrams();
				}
			}
			
			if(vecerjaList.size()!=0){
				for (int i = 0; i < vecerjaList.size(); i++) {
					FoodEntry foodEntry = (FoodEntry) vecerjaList.get(i);
					addEntry(foodEntry);
					totalKcal = totalKcal + foodEntry.getAmount();
					totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
					totalProtein = round(totalProtein + foodEntry.getProtein(),2);
					totalFat = round(totalFat + foodEntry.getFat(),2);
					totalGrams = totalGrams + foodEntry.getGrams();
				}
			}
			
			if(prigrizkiList.size()!=0){
				for (int i = 0; i < prigrizkiList.size(); i++) {
					FoodEntry foodEntry = (FoodEntry) prigrizkiList.get(i);
					addEntry(foodEntry);
					totalKcal = totalKcal + foodEntry.getAmount();
					totalCarbs = round(totalCarbs + foodEntry.getCarbs(),2);
					totalProtein = round(totalProtein + foodEntry.getProtein(),2);
					totalFat = round(totalFat + foodEntry.getFat(),2);
					totalGrams = totalGrams + foodEntry.getGrams();
				}
			}
		}						
		database.close();
				
		// Goals come from the "nastavitve" preferences; macro goals are rounded to two places, so
		// a label reads as the total, a slash, then the goal and its unit.
		preferences = getSharedPreferences("nastavitve", MODE_PRIVATE);
		Settings settings = new Settings(preferences);
		
		totalKcalView.setText(totalKcal + "/" + settings.getCalories() + " " + getString(R.string.strKcal));
		totalCarbsView.setText(totalCarbs + "/" + round(settings.getMaxCarbs(),2) + " g");
		totalProteinView.setText(totalProtein + "/" + round(settings.getMaxProtein(),2) + " g");
		totalFatView.setText(totalFat + "/" + round(settings.getMaxFat(),2) + " g");
		totalGramsView.setText(totalGrams + " g");	
		
		// The breakfast, lunch and snack lists fill their parent; the dinner list is fixed to
		// vecerjaHeight, the pixel height addEntry built up.
		LinearLayout.LayoutParams zajtrkParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		zajtrkListView.setLayoutParams(zajtrkParams);
		
		LinearLayout.LayoutParams kosiloParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		kosiloListView.setLayoutParams(kosiloParams);
		
		LinearLayout.LayoutParams vecerjaParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, vecerjaHeight);
		vecerjaListView.setLayoutParams(vecerjaParams);
		
		LinearLayout.LayoutParams prigrizkiParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		prigrizkiListView.setLayoutParams(prigrizkiParams);
						
		ActionBar aBar = (ActionBar) findViewById(R.id.aBar);
		// Home button handling lives in a separate listener holding this activity.
		aBar.setDomovClickListener(new SkupnoHomeClick(this));
		
		// Registered here and unregistered in onDestroy.
		ActivityTracker.register(this);
		
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
	
}
