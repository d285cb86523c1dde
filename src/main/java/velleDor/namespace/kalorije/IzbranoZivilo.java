/*
 * Shows one food with a slider that picks a portion from 1 to 700 g, and recomputes the food's
 * calories, carbs, protein and fat for that portion. bindViews chooses between two setups using
 * the app's current screen name. Editing a diary entry starts the slider at the entry's grams, and
 * any other screen starts a new pick at 100 g. Both setups load the food's per-100 g values by
 * name from FoodStore and derive the static per-gram and 700 g figures that the *FromProgress
 * methods scale between. updateValues turns a slider position into fields, labels and the slider
 * itself, and the listeners bound in bindListeners are each handed this activity.
 */
package velleDor.namespace.kalorije;

import app.test.ActionBar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.storage.FoodStore;
import velleDor.namespace.storage.UsedFoodStore;
import velleDor.namespace.tracking.ActivityTracker;

public class IzbranoZivilo extends Activity {

	private TextView kcalView, carbsView, proteinView, fatView, nameView, gramsView;
	
	/**
	 * These hold the nutrient amounts for the current portion, rounded to two decimals by
	 * updateValues; bindViews briefly stores diary and food values in them first.
	 */
	double fat, protein, carbs;
	/**
	 * lastEntryId holds the id of the newest diary row. It stays 0 when the
	 * diary is empty.
	 */
	int progress, grams, kcal , foodId, lastEntryId = 0;
	
	/**
	 * Set only in the new-pick branch of bindViews.
	 */
	String foodName;

	private SeekBar seekBar;
	private ImageView plusButton, minusButton;
	private LinearLayout confirmLayout;

	
	/**
	 * Must run after bindViews, since it reads the views that method looks up; null views here
	 * would make the setter calls throw.
	 */
	private void bindListeners() {
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

		plusButton.setOnClickListener(new IncrementClick(this));

		minusButton.setOnClickListener(new DecrementClick(this));

		confirmLayout.setOnClickListener(new SaveClick(this));
	}

	SharedPreferences prefs;
	private FoodStore foodDao;
	/**
	 * Opened and closed around each read in bindViews, and left assigned afterwards.
	 */
	UsedFoodStore diaryDb;
	
	VelleDorGlobalniApp app;

	/**
	 * Rounds half-up at the given scale through BigDecimal, so 0.125 at 2 decimals gives 0.13; new
	 * BigDecimal throws for NaN or infinite input, and then the value comes back unchanged.
	 */
	private static double roundTo(double degrees, int decimals) {
	    try {
	        BigDecimal bd = new BigDecimal(degrees);
	        bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_UP);
	        return bd.doubleValue();
	    } catch (Exception ex) {
	        return degrees;
	    }
	}
	
	/**
	 * Takes a slider position, which the formulas treat as 0 to 699, and recomputes grams and kcal
	 * as ints and the three nutrients rounded to two decimals; it depends on the static per-gram
	 * and 700 g figures that bindViews sets first.
	 */
	final void updateValues(int value) {
		progress = value;
		
		grams = gramsFromProgress();
		kcal = kcalFromProgress();
		
		carbs = roundTo(carbsFromProgress(),2);
		protein = roundTo(proteinFromProgress(),2);
		fat = roundTo(fatFromProgress(),2);

		gramsView.setText(grams+" g");
		
		kcalView.setText(kcal + " "+ getString(R.string.strKcal));

		carbsView.setText(carbs+" g");
		proteinView.setText(protein+" g");
		fatView.setText(fat+" g");

		
		// Moved last, after all labels are written, so the slider matches positions that come from
		// code rather than a drag.
		seekBar.setProgress(progress);
	}

	/**
	 * Also loads all data, so it must run after setContentView; any screen name other than the one
	 * tested selects the new-pick branch.
	 */
	private void bindViews() {
		app = (VelleDorGlobalniApp) getApplicationContext();
		
		kcalView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloKalorije);
		carbsView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloOgljikoviHidrati);
		proteinView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloBeljakovine);
		fatView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloMascoba);
		gramsView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloGrami);

		

		seekBar = (SeekBar) findViewById(R.id.barIzbranoZivilo);

		plusButton = (ImageView) findViewById(R.id.btnKalorijeIzbranoZiviloPlus);

		minusButton = (ImageView) findViewById(R.id.btnKalorijeIzbranoZiviloMinus);

		confirmLayout = (LinearLayout) findViewById(R.id.btnKalorijePoljubenVnosPotrdi);

		// String.matches needs the whole name to match, so only exactly this screen takes the
		// diary-edit branch.
		if(app.getCurrentScreen().matches("SkupnoZaIzbranDan")){
			
			diaryDb = new UsedFoodStore(this);
			diaryDb.open();
			// The entry is the clicked row's, which the row click listeners stored on app.
			FoodEntry diaryEntry = app.getCalorieModel();
			foodId = diaryEntry.getId();
			
			// The whole diary is read only for the id of its last row; get(size() - 1) here relies
			// on the diary holding at least the entry being edited.
			List<FoodEntry> get = diaryDb.findAll();
			
			FoodEntry lastFood= get.get(get.size()-1);
			
			diaryDb.close();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int kut;		
				char[] test=diaryEntry.getName().toCharArray();
	
				// Both name layouts fill the width and sit bottom-centred; names longer than 30
				// characters also scroll as a marquee.
				if(test.length<=30){
					nameView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloIme);
					nameView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); 
					kut= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					params.gravity = kut;
					nameView.setLayoutParams(params); 
				}
				else
				{  
					nameView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloIme);

					kut = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					params.gravity = kut;
					nameView.setLayoutParams(params);
					nameView.setLayoutParams(params); 
					// A marquee only runs while the TextView is focused or selected, hence the
					// focusable calls below; a repeat limit of -1 scrolls without end.
					nameView.setEllipsize(TruncateAt.MARQUEE); 
					nameView.setMarqueeRepeatLimit(-1);
					nameView.setFocusable(true);
					nameView.setFocusableInTouchMode(true);
					nameView.setHorizontallyScrolling(true); 
				}
				
			// The labels first show the amounts saved in the diary. The fields are then
			// overwritten below with the food's stored values, which the slider formulas scale
			// from, and updateValues recomputes them for the entry's own grams.
			kcal = diaryEntry.getAmount();
			carbs = diaryEntry.getCarbs();
			protein = diaryEntry.getProtein();
			fat = diaryEntry.getFat();
			grams = diaryEntry.getGrams();
			
			// The label shows the app's selected food name, while the length test above used the
			// diary entry's name.
			nameView.setText(app.getSelectedFood());
			
			proteinView.setText(protein+" g");
			carbsView.setText(carbs+" g");
			fatView.setText(fat+" g");
			
			kcalView.setText(kcal + " "+ getString(R.string.strKcal));
			gramsView.setText(grams+" g");
			
			float[] outerR = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
			RoundRectShape r = new RoundRectShape(outerR, null, null);
			ShapeDrawable shape = new ShapeDrawable(r);
			shape.getPaint().setColor(Color.parseColor("#555043"));

			ClipDrawable drawable = new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			
			foodDao = new FoodStore(this);
			foodDao.open();
			FoodEntry calories = new FoodEntry();
			// The base food is looked up by the selected name; its stored values are the 100 g
			// figures that the slider formulas scale from.
			calories = foodDao.findByName(app.getSelectedFood());
			
			kcal = calories.getAmount();
			carbs = calories.getCarbs();
			protein = calories.getProtein();
			fat = calories.getFat();
			
			// Inverts gramsFromProgress, where grams = progress + 1, so an entry of 250 g starts
			// the slider at 249.
			progress=grams-1;
			
				// kcal is an int, so kcal / 100 truncates: 250 kcal gives 2 per gram and 1750 at
				// 700 g.
				kcalAt700g = kcal * 7;
				kcalPerGram = kcal / 100;

				carbsAt700g = carbs * 7;
				carbsPerGram = carbs / 100;

				proteinAt700g = protein * 7;
				proteinPerGram = protein / 100;

				fatAt700g = fat * 7;
				fatPerGram = fat / 100;

				// Rewrites the labels with freshly scaled values, replacing the diary amounts
				// shown above.
				updateValues(progress);
			lastEntryId = lastFood.getId(); 
		}
		else{
			foodDao = new FoodStore(this);

			foodDao.open();
			FoodEntry calories = new FoodEntry();
			calories = foodDao.findByName(app.getSelectedFood());
			foodDao.close();
			char[] test=calories.getName().toCharArray();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int kut;		
				
			
				if(test.length<=30){
					nameView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloIme);
					nameView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); 
					kut= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					params.gravity = kut;
					nameView.setLayoutParams(params); 
				}
				else
				{  
					nameView = (TextView) findViewById(R.id.txtKalorijeIzbranoZiviloIme);

					 kut = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					params.gravity = kut;
					nameView.setLayoutParams(params);
					nameView.setLayoutParams(params); 
					nameView.setEllipsize(TruncateAt.MARQUEE); 
					nameView.setMarqueeRepeatLimit(-1);
					nameView.setFocusable(true);
					nameView.setFocusableInTouchMode(true);
					nameView.setHorizontallyScrolling(true); 
				}
			
			
			foodDao.close();
			// A new pick starts at 100 g, so the stored values are shown unscaled: kcal as its
			// int, and the nutrients rounded to two decimals.
			grams=100;
			foodName = calories.getName();
			nameView.setText(app.getSelectedFood());


			kcal = calories.getAmount();
			carbs = calories.getCarbs();
			protein = calories.getProtein();
			fat = calories.getFat();

			kcalView.setText(kcal + " " +getString(R.string.strKcal));
			carbsView.setText(roundTo(carbs,2) +" g");
			proteinView.setText(roundTo(protein,2) +" g");
			fatView.setText(roundTo(fat,2) +" g");

			

			float[] outerR = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
			RoundRectShape r = new RoundRectShape(outerR, null, null);
			ShapeDrawable shape = new ShapeDrawable(r);
			shape.getPaint().setColor(Color.parseColor("#555043"));
			

			ClipDrawable drawable = new ClipDrawable(shape, Gravity.LEFT,
					ClipDrawable.HORIZONTAL);
			

			// Position 99 is 100 g under gramsFromProgress; the slider is set directly here,
			// without updateValues.
			progress = 99;

			seekBar.setProgress(progress);

			// The food is read a second time to fill the fields that the slider formulas scale
			// from.
			foodDao.open();
			FoodEntry caloriesEntry = new FoodEntry();
			caloriesEntry = foodDao.findByName(app.getSelectedFood());

			kcal = caloriesEntry.getAmount();
			carbs = caloriesEntry.getCarbs();
			protein = caloriesEntry.getProtein();
			fat = caloriesEntry.getFat();
			foodDao.close();
			
			kcalAt700g = kcal * 7;
			kcalPerGram = kcal / 100;

			carbsAt700g = carbs * 7;
			carbsPerGram = carbs / 100;

			proteinAt700g = protein * 7;
			proteinPerGram = protein / 100;

			fatAt700g = fat * 7;
			fatPerGram = fat / 100;

			diaryDb = new UsedFoodStore(this);
			diaryDb.open();
			List<FoodEntry> diaryList = diaryDb.findAll();
			// get(size() - 1) would throw on an empty list, so an empty diary leaves lastEntryId at
			// 0.
			if(diaryList.size()!=0){
				FoodEntry lastFood= diaryList.get(diaryList.size()-1);
				lastEntryId = lastFood.getId();
			}
			else
			{
				lastEntryId = 0;
			}
			
			diaryDb.close();
			
			// In this branch foodId is the food table's id, whereas the edit branch stores the
			// diary entry's id.
			foodId = calories.getId();
		}
		
	}

	
	/**
	 * scope equals the divisor 699, so in integer arithmetic this is progress + 1: position 0
	 * gives 1 g, 99 gives 100 g and 699 gives 700 g.
	 */
	private int gramsFromProgress(){
		final int MIN_GRAMS = 1;
		final int MAX_GRAMS = 700;
		
		int scope = MAX_GRAMS - MIN_GRAMS;

		int grams = (progress * scope/ 699) + MIN_GRAMS;
		
		return grams;
	}
	

	/**
	 * Runs linearly from kcalPerGram at position 0 to kcalAt700g at 699. With 250 kcal,
	 * position 99 gives 99 * 1748 / 699 + 2 = 249.57, and the cast drops it to 249.
	 */
	private int kcalFromProgress() {

		double kcal = (progress * (kcalAt700g - kcalPerGram) / 699.0) + kcalPerGram;

		return (int) kcal;
	}

	/**
	 * Uses the same linear scale as kcal but stays a double: with 30 g of carbs per 100 g,
	 * carbsPerGram is 0.3 and carbsAt700g is 210, so position 99 gives 99 * 209.7 / 699 + 0.3 =
	 * 30.0.
	 */
	private double carbsFromProgress() {

		double carbs = (progress * (carbsAt700g - carbsPerGram) / 699f) + carbsPerGram;

		return carbs;
	}

	
	/**
	 * Same scale as carbsFromProgress, using the protein figures.
	 */
	private double proteinFromProgress() {

		double protein = (progress * (proteinAt700g - proteinPerGram) / 699f) + proteinPerGram;

		return protein;
	}

	

	
	/**
	 * Same scale as carbsFromProgress, using the fat figures.
	 */
	private double fatFromProgress() {

		double fat = (progress * (fatAt700g - fatPerGram) / 699f) + fatPerGram;

		return fat;
	}


	/**
	 * These are static, so they are shared by every instance and overwritten by each bindViews;
	 * each pair holds the amount at 700 g and at 1 g, derived from the per-100 g value.
	 */
	public static double proteinAt700g = 0;
	public static double carbsAt700g = 0;
	public static double fatAt700g = 0;
	public static int kcalAt700g = 0;

	public static double proteinPerGram = 0;
	public static double carbsPerGram = 0;
	public static double fatPerGram = 0;
	public static int kcalPerGram = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After Back, the app's selected food becomes the text "null", not a null reference.
		app.setSelectedFood("null");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature fails once content has been set, so it has to come before
		// setContentView.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.kalorije_izbrano_zivilo);

		// bindViews comes before bindListeners because the listeners attach to the views it finds.
		bindViews();

		bindListeners();
		
		ActionBar aBarProfil = (ActionBar) findViewById(R.id.aBar);
		aBarProfil.setDomovClickListener(new IzbranoHomeClick(this));


		// Paired with the unregister in onDestroy, so the tracker holds this activity only while
		// it exists.
		ActivityTracker.register(this);
			
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		super.onDestroy();
	
	}
	
}
