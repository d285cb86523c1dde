/*
 * Shows one day's calorie intake against a goal: per-meal totals, expandable lists of eaten foods,
 * and a horizontal progress fill, or a profile form instead when the stored settings report the
 * profile as incomplete. onCreate finds the views, loads the current day's entries from
 * UsedFoodStore and binds listener classes that receive this activity. goToNextDay,
 * goToPreviousDay and onActivityResult reload the entries for the date held in day, month and
 * yearValue and rebuild the meal sums. Most reloads finish in updateProgress, which turns
 * consumedCalories and goalCalories into the fill width and percent text. The selected date is
 * also passed to the application object as a "day. month. year" key, the same key the store
 * lookups use.
 */
package velleDor.namespace.fragments;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import velleDor.namespace.EditTextNumeric;
import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.adapters.CalorieMealAdapter;
import velleDor.namespace.kalorije.FoodEntry;

/**
 * Holds the screen's view references, the selected date and the running calorie sums as fields,
 * shared between its own methods and the listener and animation classes that are constructed with
 * this activity.
 */
public class Kalorije extends Activity {
	
	/**
	 * updateProgress replaces its layout params, so its width is the filled share of
	 * progressBarLayout's width.
	 */
	ImageView progressBarFill;
	
   	private Context context;
   	
   	TextView dateText;
   	String formulaUrl = "http://en.wikipedia.org/wiki/Harris%E2%80%93Benedict_equation";
   	private TextView formulaText;
    private LinearLayout leftButtonLayout;
    private LinearLayout rightButtonLayout;
    
    int year;
	int day;
	/**
	 * One-based month, from Calendar.MONTH plus one, so January is 1 and December is 12.
	 */
	int month;
	int yearValue;
    /**
     * Days between the selected day and the day the screen opened on. goToNextDay only moves
     * forward while this is below 1, so the selected day can be at most one day after the start;
     * goToPreviousDay has no lower limit.
     */
    int dayOffset = 0;
    /**
     * Date key of the day the screen opened on, in the same unpadded "day. month. year" form used
     * for store lookups; onActivityResult compares the selected date against it.
     */
    private String currentDateKey;
    
   	/**
   	 * Per-meal sums that addMealCalories adds to and prints; a day reload must zero them first, or
   	 * the previous day's amounts carry over.
   	 */
   	int lunchCalories = 0;
   	int breakfastCalories = 0;
   	int dinnerCalories = 0;
   	int snackCalories = 0;
   	
   	private TextView allCaloriesLabel;
   	TextView breakfastCaloriesText;
   	TextView lunchCaloriesText;
   	TextView dinnerCaloriesText;
   	TextView snackCaloriesText;		
   	TextView consumedCaloriesText;
   	private TextView consumedLabel;
   	/**
   	 * updateProgress divides this by goalCalories, so both must be set for the same day before it
   	 * runs.
   	 */
   	Double consumedCalories = 0.0;
   	Double goalCalories = 0.0;
   	private Double progressPercent = 0.0;
   	TextView progressPercentText;
   	
   	private TableRow breakfastRow;
   	private TableRow lunchRow;
   	private TableRow dinnerRow;
   	private TableRow snackRow;
   	
   	ListView breakfastList;
   	boolean breakfastExpanded = false;
   	ListView lunchList;
   	boolean lunchExpanded = false;
   	ListView dinnerList;
   	boolean dinnerExpanded = false;
   	ListView snackList;
   	boolean snackExpanded = false;
   	
   	int breakfastCount = 0;
   	
   	/**
   	 * List heights in pixels: one row's height to start, plus one row for each entry that
   	 * addEntryToMeal adds.
   	 */
   	int breakfastListHeight;
   	int lunchListHeight;
   	int dinnerListHeight;
   	int snackListHeight;
   	
   	int lunchCount = 0;
   	int dinnerCount = 0;
   	int snackCount = 0;
   	
   	LinearLayout breakfastListLayout;
   	LinearLayout lunchListLayout;
   	LinearLayout dinnerListLayout;
   	LinearLayout snackListLayout;

   	private LinearLayout profileButtonLayout;
   	
   	private LinearLayout profileLayout;
   	
   	private RelativeLayout progressBarLayout;
   	
   	private LinearLayout profileConfirmLayout;
   	EditTextNumeric heightInput;
   	EditTextNumeric ageInput;
   	EditTextNumeric weightInput;
   	private LinearLayout genderLayout;
   	
   	ImageView maleImage;
   	ImageView femaleImage;
   	
   	Button loseWeightButton;
   	Button maintainWeightButton;
   	Button gainWeightButton;
   	
   	Ura activityBar;
   	private ImageView infoImage;
   	
   	private int heightPercent;
   	private int agePercent;
   	private int weightPercent;

   	private boolean profileLoaded;
   	boolean male = true;
   	
   	String goalLabel;
   	
   	VelleDorGlobalniApp app;
   	velleDor.namespace.storage.UsedFoodStore mealDatabase;
   	
   	velleDor.namespace.core.Settings settings;
	SharedPreferences preferences;
	
	velleDor.namespace.kalorije.SlideAnimation breakfastPicker;
	velleDor.namespace.kalorije.SlideAnimation lunchPicker;
	velleDor.namespace.kalorije.SlideAnimation dinnerPicker;
	velleDor.namespace.kalorije.SlideAnimation snackPicker;
   	
	private AnimationSet fadeSet;
	Animation fadeOut; 
	Animation fadeIn; 
	
	Animation slideRightIn;
	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightOut;
	
	velleDor.namespace.adapters.CalorieMealAdapter breakfastAdapter;
	velleDor.namespace.adapters.CalorieMealAdapter lunchAdapter;
	velleDor.namespace.adapters.CalorieMealAdapter dinnerAdapter;
	velleDor.namespace.adapters.CalorieMealAdapter snackAdapter;
	
	LinearLayout profilePromptLayout;
	LinearLayout caloriesViewLayout;
	/**
	 * Height in pixels of 33 dp on this display, used as the height of one list row.
	 */
	int rowHeight;
	LinearLayout dayLayout;

	/**
	 * Returns an animation for expanding or collapsing a view, built from the view's full content
	 * height measured just before it starts.
	 */
	public static Animation createHeightAnimation(View view, boolean isExpanding) {
		
		// onMeasure is protected, so it is called reflectively to learn the view's full height
		try {
		    Method m = view.getClass().getDeclaredMethod("onMeasure",
		            int.class, int.class);
		    m.setAccessible(true);
		    // The parent's measured width is passed as an AT_MOST bound and the height as
		    // UNSPECIFIED, so the view reports the full height its content needs at that width.
		    m.invoke(
		        view, 
		        View.MeasureSpec.makeMeasureSpec(
		            ((View)view.getParent()).getMeasuredWidth(), View.MeasureSpec.AT_MOST
		        ),
		        View.MeasureSpec.makeMeasureSpec(
		            0, View.MeasureSpec.UNSPECIFIED
		        )
		    );
		    
		} catch (Exception e) {
		    // If the reflective call fails, getMeasuredHeight below returns whatever the view
		    // measured last, which can be 0 for a view that has never been laid out.
		    e.printStackTrace();
		}
		
	    final int measuredHeight = view.getMeasuredHeight();
	    
	    // An expanding view starts at height 0 and a collapsing one at its full height, so the
	    // animation always starts from what is on screen.
	    if (isExpanding) {
	        view.getLayoutParams().height = 0;
	    } else {
	        view.getLayoutParams().height = measuredHeight;
	    }
	    
	    // Made visible even when collapsing; a GONE view is not drawn, so the height change would
	    // not show.
	    view.setVisibility(View.VISIBLE);
	    
	    // ExpandCollapseAnimation receives the direction, the measured height and the view itself;
	    // the duration is set here to 500 ms.
	    Animation animation = new ExpandCollapseAnimation(isExpanding, measuredHeight, view);
	    
	    animation.setDuration(500);
	    
	    return animation;
		
	}
	
	/**
	 * Needs initViews to have run first, since every view used here is found there and a null
	 * field would throw on setOnClickListener.
	 */
	private void bindClickListeners() {
		
		formulaText.setOnClickListener(new KalorijeOpenWebListener(this));
		
		breakfastRow.setOnClickListener(new BreakfastToggleListener(this));
		
		lunchRow.setOnClickListener(new LunchToggleListener(this));
		
		dinnerRow.setOnClickListener(new DinnerToggleListener(this));
		
		snackRow.setOnClickListener(new SnackToggleListener(this));
		
		profileLayout.setOnClickListener(new ProfileOpenListener(this));
		
		profileButtonLayout.setOnClickListener(new SelectedDaySummaryListener(this));
		
		leftButtonLayout.setOnClickListener(new PreviousDayClickListener(this));
		rightButtonLayout.setOnClickListener(new NextDayClickListener(this));
		
	}

	/**
	 * Adds the entry's amount to the sum of the meal its type names and prints the new sum. A type
	 * matching none of the four strings changes nothing. For example, a "Kosilo" sum of 300 plus
	 * an entry of 250 shows "550 KCal".
	 */
	private void addMealCalories(FoodEntry entry) {
		
		int addedCalories = entry.getAmount();
		
		if (entry.getMealType().equals("Zajtrk")) {
			breakfastCalories += addedCalories;
			breakfastCaloriesText.setText(breakfastCalories + " KCal");
		} else  if(entry.getMealType().equals("Kosilo")) {
			lunchCalories += addedCalories;
			lunchCaloriesText.setText(lunchCalories + " KCal");

		} else  if(entry.getMealType().equals("Ve\ufffderja")) {
			dinnerCalories += addedCalories;
			dinnerCaloriesText.setText(dinnerCalories + " KCal");
		} else  if(entry.getMealType().equals("Prigrizki")) {
			snackCalories += addedCalories;
			snackCaloriesText.setText(snackCalories + " KCal");
			
		}
		
	}

	/**
	 * Appends the entry to the adapter of the named meal and grows that list's height by one row,
	 * so a list showing n entries is n + 1 rows tall. An unknown meal type is ignored.
	 */
	private void addEntryToMeal(FoodEntry entry, String mealType) {
		
		if (mealType.equals("Zajtrk")) {
			breakfastAdapter.add(entry);
			breakfastListHeight += rowHeight;
		} else  if(mealType.equals("Kosilo")) {
			lunchAdapter.add(entry);
			lunchListHeight += rowHeight;
		} else  if(mealType.equals("Ve\ufffderja")) {
			dinnerAdapter.add(entry);
			dinnerListHeight += rowHeight;
		} else  if(mealType.equals("Prigrizki")) {
			snackAdapter.add(entry);
			snackListHeight += rowHeight;
		}
		
	}
	
	/**
	 * Rounds half up to the given number of decimals through BigDecimal; for example, 1.25 with
	 * one place gives 1.3. BigDecimal cannot represent NaN or infinity, so its constructor throws
	 * for them and the value comes back unchanged.
	 */
	static double roundTo(double value, int places) {

		try {
			BigDecimal decimal = new BigDecimal(value);
			decimal = decimal.setScale(places, BigDecimal.ROUND_HALF_UP);
			value = decimal.doubleValue();
		} catch (Exception ex) { } 
		return value;
	}
   	
	/**
	 * Finds the main screen's views, sets up the animations and loads the current day's entries.
	 * It has to run before bindClickListeners and updateProgress, which use the fields it fills.
	 */
	private void initViews() {
		
		Calendar cal = Calendar.getInstance();
	    
	    app = (VelleDorGlobalniApp) getApplicationContext();
		preferences = getSharedPreferences("nastavitve", Context.MODE_PRIVATE);  
		settings = new velleDor.namespace.core.Settings(preferences);
		
		// Goal from the settings; it is replaced below when the day already has stored entries.
		goalCalories = Double.valueOf(settings.getCalories());
	   	
	    breakfastRow = (TableRow)findViewById(R.id.zajtrk);
		breakfastCaloriesText = (TextView)findViewById(R.id.zajtrkVrednostKalorij);
		lunchCaloriesText = (TextView)findViewById(R.id.kosiloVrednostKalorij);
		dinnerCaloriesText = (TextView)findViewById(R.id.vecerjaVrednostKalorij);
		snackCaloriesText = (TextView)findViewById(R.id.prigrizkiVrednostKalorij);
		
		dateText = (TextView)findViewById(R.id.vsebinaTeksta);
		formulaText = (TextView)findViewById(R.id.txtHarrisBenedictFormula);
		
		leftButtonLayout = (LinearLayout)findViewById(R.id.gumbLevo);
		rightButtonLayout = (LinearLayout)findViewById(R.id.gumbDesno);
		
		breakfastListLayout = (LinearLayout)findViewById(R.id.llZajtrk);
		lunchListLayout = (LinearLayout)findViewById(R.id.llKosilo);
		dinnerListLayout = (LinearLayout)findViewById(R.id.llVecerja);
		snackListLayout = (LinearLayout)findViewById(R.id.llPrigrizki);
		dayLayout = (LinearLayout)findViewById(R.id.kalorijeCela);
		
		breakfastList = (ListView)findViewById(R.id.listViewZajtrk);
		lunchList = (ListView)findViewById(R.id.listViewKosilo);
		dinnerList = (ListView)findViewById(R.id.listViewVecerja);
		snackList = (ListView)findViewById(R.id.listViewPrigrizki);
		
		profileLayout = (LinearLayout)findViewById(R.id.btnProfil);
		profileButtonLayout = (LinearLayout)findViewById(R.id.btnZauziteJedi);
	
		caloriesViewLayout = (LinearLayout)findViewById(R.id.kalorijeKalorijePogled);
		
		progressBarLayout =(RelativeLayout)findViewById(R.id.rlProgressBar);
		
		progressBarFill = (ImageView)findViewById(R.id.imgProgressBarFill);
		
		// All four meal lists start hidden; the row listeners show them.
		breakfastListLayout.setVisibility(View.GONE);
		lunchListLayout.setVisibility(View.GONE);
		dinnerListLayout.setVisibility(View.GONE);
		snackListLayout.setVisibility(View.GONE);

		// The selected date starts at the device's current date.
		yearValue = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH);
		
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.v_levo_desno);
		// setFillAfter keeps each animated view where the animation left it instead of snapping
		// back when it ends.
		slideLeftIn.setFillAfter(true);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.v_desno_desno);
		slideRightIn.setFillAfter(true);
		
		slideLeftIn.setAnimationListener(new KalorijeStartSlideRightInListener(this));
		
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.v_desno_levo);
		slideRightOut.setFillAfter(true);
		
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.v_levo_levo);
		slideLeftOut.setFillAfter(true);
		
		slideRightOut.setAnimationListener(new KalorijeStartSlideLeftOutListener(this));
		
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setInterpolator(new DecelerateInterpolator());
		fadeOut.setDuration(500);
		fadeOut.setFillAfter(true);

		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(500);
		fadeIn.setFillAfter(true);
		
		fadeSet = new AnimationSet(true);
		fadeSet.addAnimation(fadeIn);
		fadeSet.addAnimation(fadeOut);
		
		fadeOut.setAnimationListener(new KalorijeStartFadeInListener(this));

		rightButtonLayout = (LinearLayout)findViewById(R.id.gumbDesno);
	
		// Key in the unpadded form "day. month. year", so month 3 is written as "3", not "03";
		// store lookups must use this same form.
		String dateKey = day + ". " + month + ". " + yearValue;
		currentDateKey = day + ". " + month + ". " + yearValue;
		app.setSelectedDate(dateKey);
		
		lunchRow = (TableRow)findViewById(R.id.kosilo);
		dinnerRow = (TableRow)findViewById(R.id.vecerja);
		snackRow =  (TableRow)findViewById(R.id.prigrizki);
	
			 float[] outerR = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
			 RoundRectShape rr = new RoundRectShape(outerR, null, null);
			 ShapeDrawable sd = new ShapeDrawable(rr);
			 sd.getPaint().setColor(Color.parseColor("#A2C617"));
			 ClipDrawable d = new ClipDrawable(sd, 
					 Gravity.LEFT, ClipDrawable.HORIZONTAL);

		progressPercentText = (TextView)findViewById(R.id.txtProcentiKalorije);

		 // For example, on a display with density 2.0, 33 dp converts to 66 pixels.
		 rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		
		 // Each list starts one row tall, before any entries are added.
		 breakfastListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 lunchListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 dinnerListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 snackListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());

		breakfastAdapter = new CalorieMealAdapter(this, R.id.listViewZajtrk);
		
		consumedLabel = (TextView)findViewById(R.id.txtZauziteJedi);

		consumedCaloriesText = (TextView)findViewById(R.id.txtZauzitihKalorij);
		allCaloriesLabel = (TextView)findViewById(R.id.txtVseKalorije);
		
		mealDatabase = new velleDor.namespace.storage.UsedFoodStore(this);
		mealDatabase.open();
		
		// Entries are read only when the store holds any rows at all; otherwise consumedCalories
		// stays 0.
		if(mealDatabase.count() != 0)
		{
			List<FoodEntry> values = mealDatabase.findByDate(dateKey);
			mealDatabase.close();
			
			int dailyCalories = 0;
			
			if(values.size() != 0)
			{
				// The other three meal sums still have their field start value of 0 at this point.
				breakfastCalories = 0;
				int totalCalories = 0;
				
				for(int i = 0; i < values.size(); i++)
				{
					FoodEntry entry = values.get(i);
					int entryCalories = entry.getAmount();
					totalCalories = totalCalories + entryCalories;
					dailyCalories = entry.getDailyCalories();
					
					// Only the per-meal sums are updated here; the meal lists themselves are
					// filled by the day navigation and onActivityResult.
					addMealCalories(entry);
					
				}
				
				// The goal for a day with entries comes from getDailyCalories() of the last entry in the
				// list, not from the settings. For example, entries with 2000 and then 2100 give a
				// goal of 2100.
				goalCalories = Double.valueOf(dailyCalories);
				consumedCalories = Double.valueOf(totalCalories);
				consumedCaloriesText.setText(totalCalories + "/" + settings.getCalories() + " KCal");

			} else {
				
					clearMealTexts();
					goalCalories = Double.parseDouble(settings.getCalories() + "");
					consumedCalories = 0.0;
			}

			// goalCalories was set in both branches above, so the percentage is computed against
			// this day's goal.
			updateProgress();
		}

		// Replaces the text set above with the rounded consumed total; the denominator is always
		// the settings value, even when the goal came from the entries.
		consumedCaloriesText.setText(Math.round(consumedCalories) + "/" + settings.getCalories() + " KCal");
		
		// Posting with a 100 ms delay makes KalorijeUpdateRunnable run on the UI thread after
		// onCreate has returned, not during it.
		dayLayout.postDelayed(new KalorijeUpdateRunnable(this), 100);

	}

	/**
	 * Empties the four meal sum texts and shows zero consumed against the settings goal; the
	 * numeric sum fields are not changed here.
	 */
	private void clearMealTexts() {
		
			breakfastCaloriesText.setText("");
			lunchCaloriesText.setText("");
			dinnerCaloriesText.setText("");
			snackCaloriesText.setText("");
			consumedCaloriesText.setText("0" + "/" + settings.getCalories() + "KCal");
		
	}
	
	/**
	 * Works out the percentage as consumed / goal * 100 and sizes the fill to the same share of
	 * the bar width. For example, 1500 of 2000 is 75%, and on a 400-pixel bar the fill is 300
	 * pixels wide. getWidth() returns 0 before the first layout pass, so a call during onCreate
	 * gives a fill 0 pixels wide.
	 */
	final void updateProgress() {
		
		progressPercent = consumedCalories / goalCalories;
		progressPercent *= 100;
		
		int fillSize = (int) (progressBarLayout.getWidth() * progressPercent / 100.0);
		// Above 100% the fill takes the whole bar and the text is capped. A goal of 0 with a
		// positive intake gives Infinity, which also goes this way.
		if (progressPercent > 100) {
			progressPercentText.setText(100 + "% +");
			RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			
			progressBarFill.setLayoutParams(newLayout);
		} else {
			
			RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(
					fillSize, RelativeLayout.LayoutParams.FILL_PARENT);
			
			progressBarFill.setLayoutParams(newLayout);
			
			// The cast truncates, so 74.9% shows as "74%".
			progressPercentText.setText((int)Double.parseDouble(progressPercent + "") + "%");
		}
		
	}
	
	/**
	 * Moves the selected date forward one day, then reloads that day's entries into the sums,
	 * lists and progress bar. Once dayOffset has reached 1, the call does nothing past the setup
	 * lines.
	 */
	final void goToNextDay()
    {
    	int gregYear;
    	int gregMonth;
    	int gregDay;
    	int previousDay;
    	int previousMonth;
    	int previousYear;
    	
    	// Row and list heights are reset to one row and new adapters are made, so entries from the
    	// day shown before are dropped.
    	rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 breakfastListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 lunchListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 dinnerListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
		 snackListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());

		breakfastAdapter = new CalorieMealAdapter(this, R.id.listViewZajtrk);
    	
    	Calendar cal = Calendar.getInstance();
    	
    	previousYear = yearValue;
    	previousMonth = month;
    	previousDay = day;
    	
    	gregYear = cal.get(Calendar.YEAR);
    	gregMonth = cal.get(Calendar.MONTH)+1;
    	gregDay = cal.get(Calendar.DAY_OF_MONTH);
    	
    	// Used only for isLeapYear, which depends solely on the year passed to it.
    	GregorianCalendar gregCal = new GregorianCalendar(gregYear, gregMonth, gregDay);
    	
    	String dayLabel;
    	
		lunchAdapter = new CalorieMealAdapter(this, R.id.listViewKosilo);
		dinnerAdapter = new CalorieMealAdapter(this, R.id.listViewVecerja);
		snackAdapter = new CalorieMealAdapter(this, R.id.listViewPrigrizki);
    	
    	// at most one day ahead of the starting day
    	if(dayOffset < 1)
    	{
    		dayOffset++;
    		// After the increment, a day past its month's end is wrapped to the 1st of the next
    		// month. For example, February 28 in a non-leap year becomes 29 and wraps to March 1,
    		// April 30 becomes 31 and wraps to May 1, and December 31 becomes 32 and wraps to
    		// January 1 of the next year.
    		day += 1;
    		
			if(day == 30)
			{
				if(month == 2)
				{
					if(gregCal.isLeapYear(yearValue))
					{
						day = 1;
						month = month + 1;
					}
				}
				
			} else if(day == 29)
			{
				if(month == 2)
				{
					if(!gregCal.isLeapYear(yearValue))
					{
						day = 1;
						month = month + 1;
					}
				}				
				
			} else if(day == 32)
			{
				if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10)
				{
					day = 1;
					month = month + 1;
					
				} else if(month == 12)
				{
					day = 1;
					month = 1;
					yearValue = yearValue + 1;
					
				}
				
			} else if(day == 31)
			{
				if(month == 4 || month == 6 || month == 9 || month == 11)
				{
					day = 1;
					month = month + 1;
					
				}
				
			}
    		
    		// The three fixed labels are chosen only when day, month and year match the device
    		// date exactly (or the day is one more or one less in the same month); any other day
    		// shows its numeric key.
    		if(day == gregDay + 1 && month == gregMonth && yearValue == gregYear)
    		{
				dayLabel = "JUTRI";
				
			} else if(day == gregDay && month == gregMonth && yearValue == gregYear)
			{
				dayLabel = "DANES";
				
			} else if(day == gregDay - 1 && month == gregMonth && yearValue == gregYear)
			{
				dayLabel = "VČERAJ";
				
			} else
			{
				dayLabel = day + ". " + month + ". " + yearValue;
			}
    		
    		dateText.setText(dayLabel);
    		
    		// Built after the rollover, so the lookup and the application object both see the new
    		// date.
    		String dateKey = day + ". " + month + ". " + yearValue;
    		app.setSelectedDate(dateKey);
    		mealDatabase.open();
    		
    		List<FoodEntry> values = mealDatabase.findByDate(dateKey);
    		
    		if(values.size() != 0)
    		{
    			int dailyCalories = 0;
    			int totalCalories = 0;

    			lunchCaloriesText.setText("");
    			breakfastCaloriesText.setText("");
    			dinnerCaloriesText.setText("");
    			snackCaloriesText.setText("");
    			// Sums are zeroed before the loop, so addMealCalories builds totals for this day
    			// only.
    			breakfastCalories = lunchCalories = dinnerCalories = snackCalories = 0;
    			
    			for(int i = 0; i < values.size(); i++)
    			{
    				FoodEntry entry = values.get(i);
    				// Both the list adapter and list height, and then the meal sum, are updated
    				// for each entry.
    				addEntryToMeal(entry, entry.getMealType());
    				
    				int entryCalories = entry.getAmount();
    				totalCalories = totalCalories + entryCalories;
    				dailyCalories = entry.getDailyCalories();
    				
    				addMealCalories(entry);
    				
    			}
    			
    			// As in initViews, the goal is the getDailyCalories() value of the last entry.
    			goalCalories = Double.valueOf(dailyCalories);
    			consumedCalories = Double.valueOf(totalCalories);
    			consumedCaloriesText.setText(totalCalories + "/" + settings.getCalories() + " KCal");

    		} else
			{
				goalCalories = Double.parseDouble(settings.getCalories() + "");
				consumedCalories = 0.0;
				
				clearMealTexts();
				
			}

    		mealDatabase.close();
			
	    	updateProgress();
    		
    		 // The new heights are applied after the loop, once each list has grown by one row per
    		 // entry.
    		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		        LinearLayout.LayoutParams.FILL_PARENT,breakfastListHeight);
    		 breakfastList.setLayoutParams(params);
    		 
    		 LinearLayout.LayoutParams lunchparams = new LinearLayout.LayoutParams(
         		        LinearLayout.LayoutParams.FILL_PARENT,lunchListHeight);
     		 lunchList.setLayoutParams(lunchparams);
     		 
     		 LinearLayout.LayoutParams dinnerparams = new LinearLayout.LayoutParams(
          		        LinearLayout.LayoutParams.FILL_PARENT,dinnerListHeight);
      		 dinnerList.setLayoutParams(dinnerparams);
      		 
      		LinearLayout.LayoutParams snackparams = new LinearLayout.LayoutParams(
         		        LinearLayout.LayoutParams.FILL_PARENT,snackListHeight);
     		 snackList.setLayoutParams(snackparams);
    		
    		 // The freshly filled adapters replace the ones the lists showed for the previous day.
    		 breakfastList.setAdapter(breakfastAdapter);
    		 lunchList.setAdapter(lunchAdapter);
    		 dinnerList.setAdapter(dinnerAdapter);
    		 snackList.setAdapter(snackAdapter);
    		 
    		 updateProgress();
    		
    	}
    	
    }
	
	 /**
	  * Moves the selected date back one day and reloads its entries like goToNextDay. It always
	  * moves and lowers dayOffset, which lets goToNextDay go forward again.
	  */
	 final void goToPreviousDay()
	    {

	    	int gregYear;
	    	int gregMonth;
	    	int gregDay;
	    	
			Calendar cal = Calendar.getInstance();
	    	
	    	 rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
			 breakfastListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
			 lunchListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
			 dinnerListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
			 snackListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());

			breakfastAdapter = new CalorieMealAdapter(this, R.id.listViewZajtrk);
			
	    	gregYear = cal.get(Calendar.YEAR);
	    	gregMonth = cal.get(Calendar.MONTH)+1;
	    	gregDay = cal.get(Calendar.DAY_OF_MONTH);
	    	
	    	GregorianCalendar gregCal = new GregorianCalendar(gregYear, gregMonth, gregDay);

	    	String dayLabel;
	    	String dateKey = day + ". " + month + ". " + yearValue;
	    	
    		dayOffset--;
	    	
	    	breakfastAdapter = new CalorieMealAdapter(this, R.id.listViewZajtrk);
			lunchAdapter = new CalorieMealAdapter(this, R.id.listViewKosilo);
			dinnerAdapter = new CalorieMealAdapter(this, R.id.listViewVecerja);
			snackAdapter = new CalorieMealAdapter(this, R.id.listViewPrigrizki);
	    	
			// A day that falls to 0 moves to the last day of the month before. For example, March
			// 1 becomes February 29 in a leap year or 28 otherwise, and January 1 becomes December
			// 31 of the previous year.
			day -= 1;
    		
    		if(day <= 0)
    		{
				month -= 1;
				
				if(month <= 0)
				{
					month = 12;
					yearValue -= 1;
				}
				
				if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
				{
					day = 31;
					
				} else if(month == 2)
				{
					if(gregCal.isLeapYear(yearValue))
					{
						day = 29;									
					} else
					{
						day = 28;
					}
					
				} else
				{
					day = 30;
				}	    			
    			
    		}
			
			if(day == gregDay - 1 && month == gregMonth && yearValue == gregYear)
			{
				dayLabel = "VČERAJ";									
				
			} else if(day == gregDay && month == gregMonth && yearValue == gregYear)
			{
				dayLabel = "DANES";	
				
			} else if(day == gregDay + 1 && month == gregMonth && yearValue == gregYear)
			{
				dayLabel = "JUTRI";
				
			} else
			{
				dayLabel = day + ". " + month + ". " + yearValue;
			}
    		
    		dateText.setText(dayLabel);
    		
    		// Replaces the key built before the move with the new day's key, used for the lookup
    		// and the application object.
    		dateKey = day + ". " + month + ". " + yearValue;
			app.setSelectedDate(dateKey);
		    mealDatabase.open();

    		List<FoodEntry> values = mealDatabase.findByDate(dateKey);
    		
    		if(values.size() != 0)
    		{
  	
    			int dailyCalories = 0;
    			int totalCalories = 0;

    			lunchCaloriesText.setText("");
    			breakfastCaloriesText.setText("");
    			dinnerCaloriesText.setText("");
    			snackCaloriesText.setText("");
    			// Zeroed so the sums describe the new day only.
    			breakfastCalories = lunchCalories = dinnerCalories = snackCalories = 0;
    			
    			for(int i = 0; i < values.size(); i++)
    			{
    				FoodEntry entry = values.get(i);
    				addEntryToMeal(entry, entry.getMealType());
    				
    				int entryCalories = entry.getAmount();
    				totalCalories = totalCalories + entryCalories;
    				dailyCalories = entry.getDailyCalories();
    				
    				addMealCalories(entry);
    				
    			}
    			
    			goalCalories = Double.valueOf(dailyCalories);
    			consumedCalories = Double.valueOf(totalCalories);
    			consumedCaloriesText.setText(totalCalories + "/" + settings.getCalories() + " KCal");

    		} else
			{
				clearMealTexts();
				goalCalories = Double.parseDouble(settings.getCalories() + "");
				consumedCalories = 0.0;
				
			}

	    	 LinearLayout.LayoutParams breakfastparams = new LinearLayout.LayoutParams(
	        		        LinearLayout.LayoutParams.FILL_PARENT,breakfastListHeight);
	    		 breakfastList.setLayoutParams(breakfastparams);
	    		 
	    		 LinearLayout.LayoutParams lunchparams = new LinearLayout.LayoutParams(
	         		        LinearLayout.LayoutParams.FILL_PARENT,lunchListHeight);
	     		 lunchList.setLayoutParams(lunchparams);
	     		 
	     		 LinearLayout.LayoutParams dinnerparams = new LinearLayout.LayoutParams(
	          		        LinearLayout.LayoutParams.FILL_PARENT,dinnerListHeight);
	      		 dinnerList.setLayoutParams(dinnerparams);
	      		 
	      		LinearLayout.LayoutParams snackparams = new LinearLayout.LayoutParams(
	         		        LinearLayout.LayoutParams.FILL_PARENT,snackListHeight);
	     		 snackList.setLayoutParams(snackparams);
    			mealDatabase.close();
			
	    	updateProgress();
    		}
    
	/**
	 * Finds the profile form's views, limits the numeric inputs and fills the activity selector.
	 * Maintaining weight starts as the selected goal.
	 */
	private void initProfileViews() {

		profilePromptLayout = (LinearLayout)findViewById(R.id.kalorijeUporabniskiProfilPogled);
		profileConfirmLayout = (LinearLayout)findViewById(R.id.cmdKalorijeUporabniskiProfilPotrdi);
		
		heightInput = (EditTextNumeric)findViewById(R.id.etKalorijeVisinaVnos);
		ageInput = (EditTextNumeric)findViewById(R.id.etKalorijeStarostVnos);
		weightInput = (EditTextNumeric)findViewById(R.id.etKalorijeTezaVnos);
		
		genderLayout = (LinearLayout)findViewById(R.id.cmdItmSpol);
		
		maleImage = (ImageView)findViewById(R.id.imgItmMoski);
		femaleImage = (ImageView)findViewById(R.id.imgItmZenska);
		
		loseWeightButton = (Button) findViewById(R.id.btnKalorijeHujsanje);
		maintainWeightButton = (Button)findViewById(R.id.btnKalorijeOhranjanjeTelesneTeze);
		gainWeightButton = (Button)findViewById(R.id.btnKalorijePridobivanje);
		
		activityBar = (Ura)findViewById(R.id.barKalorijeAktivnosti);
		
		infoImage = (ImageView)findViewById(R.id.imgKalorijeInfo);
	
		ageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    	// setMaxValue bounds each input: age to 100, weight to 165 and height to 230.
    	ageInput.setMaxValue(100);
    	ageInput.setSelection(ageInput.getText().length(), ageInput.getText().length());
    	
    	weightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    	weightInput.setMaxValue(165);
    	weightInput.setSelection(weightInput.getText().length());
    	
    	heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    	heightInput.setMaxValue(230);
    	
    	String[] values = {	
    			
    			getResources().getString(R.string.strKalorijeNastaviProfilAktvnost1),
    			getResources().getString(R.string.strKalorijeNastaviProfilAktvnost2),
    			getResources().getString(R.string.strKalorijeNastaviProfilAktvnost3),
    			getResources().getString(R.string.strKalorijeNastaviProfilAktvnost4),
    			getResources().getString(R.string.strKalorijeNastaviProfilAktvnost5)
    			
    	   };
    	
    	// Five activity strings are shown in a selector that does not wrap around, with three
    	// values visible.
    	activityBar.setValues(values, 16);
    	activityBar.setIsCyclic(false);
    	activityBar.setSteviloVidnih(3);
		
		// goalLabel starts with the maintain button's text, and that button gets the highlighted
		// middle background.
		goalLabel = maintainWeightButton.getText().toString();
		
		gainWeightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni));
		loseWeightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi));
		maintainWeightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina_oznacen));
		
	}

	/**
	 * Attaches the profile form's listeners; initProfileViews must run first so the views are not
	 * null.
	 */
	private void bindProfileClicks() {
		
		int spWeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		 
		genderLayout.setOnClickListener(new KalorijeGenderToggleListener(this));
		
		profileConfirmLayout.setOnClickListener(new KalorijeComputeListener(this));
		
		gainWeightButton.setOnClickListener(new KalorijeGainWeightListener(this));
		
		loseWeightButton.setOnClickListener(new KalorijeLoseWeightListener(this));
		
		maintainWeightButton.setOnClickListener(new KalorijeMaintainWeightListener(this));
		
		infoImage.setOnClickListener(new OpenInfoDialogListener(this));
		
	}

	/**
	 * Opens a borderless dialog with close, edit and delete actions for a list entry. The delete
	 * listener gets the entry's position, and all three listeners get the dialog so they can
	 * dismiss it.
	 */
	protected void showMealMenu(int position) {
		final Dialog dialog = new Dialog(this);
		// As in onCreate, the request has to come
		// before setContentView on the dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.dialog_menu_seznam_zivil);

		// The dialog is as wide as the screen and as tall as its content, and a touch outside
		// cancels it.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);

		Button closeButton = (Button) dialog.findViewById(R.id.cmdZapriMeni);
		LinearLayout editButton = (LinearLayout) dialog.findViewById(R.id.menuSeznamUredi);
		LinearLayout deleteButton = (LinearLayout) dialog.findViewById(R.id.menuSeznamBrisi);
		
		closeButton.setOnClickListener(new KalorijeDialogDismissListener(this, dialog));
		editButton.setOnClickListener(new KalorijeEditEntryListener(this, dialog));
		deleteButton.setOnClickListener(new KalorijeRemoveEntryListener(this, position, dialog));

		dialog.show();

	} 

	/**
	 * Refreshes the screen when a started screen returns, choosing what to reload from the name
	 * the application object reports as the current screen. The settings are re-read first, since
	 * the returning screen may have changed them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		preferences = getSharedPreferences("nastavitve", Context.MODE_PRIVATE);  
		settings = new velleDor.namespace.core.Settings(preferences);
		
		// String.matches tests the whole string against a regular expression, so these checks need
		// exact names without regex metacharacters.
		if(app.getCurrentScreen().matches("Profil"))
    	{
    		mealDatabase.open();

    		// On the day the screen opened on, the goal comes from the app's daily calories. On
    		// any other day it comes from the first stored entry, or from the settings when the
    		// day has none.
    		if(app.getSelectedDate().matches(currentDateKey))
    		{
    			goalCalories = Double.valueOf(app.getCalories());
    			
    		} else
    		{
    			List<FoodEntry> values = mealDatabase.findByDate(app.getSelectedDate());
        		// Takes the first entry's goal, unlike the day loaders, which keep the last
        		// entry's goal.
        		int dailyCalories = values.size() != 0 ? values.get(0).getDailyCalories() : settings.getCalories();
    			goalCalories = Double.valueOf(dailyCalories);
    		}
    		   
    		// Stores the application's daily calories for the start day's rows, whichever day is
    		// selected.
    		mealDatabase.updateDailyCalories(app.getCalories() + "", currentDateKey);
    		mealDatabase.close();
    		consumedCaloriesText.setText(Math.round(consumedCalories) + "/" + settings.getCalories() + " " + getString(R.string.strKcal));
    		updateProgress();
    		
    	} else if(app.getCurrentScreen().matches("null"))
    	{
    		
    	} else if(app.getCurrentScreen().matches("Kalorije2"))
    	{
    		mealDatabase.open();
    		List<FoodEntry> values = mealDatabase.findByDate(app.getSelectedDate());
    		
    		if(values.size() != 0)
    		{		
    			int dailyCalories = 0;
    			int totalCalories = 0;
    			lunchCaloriesText.setText("");
    			breakfastCaloriesText.setText("");
    			dinnerCaloriesText.setText("");
    			snackCaloriesText.setText("");
    			breakfastCalories = lunchCalories = dinnerCalories = snackCalories = 0;
    			
    			for(int i = 0; i < values.size(); i++)
    			{
    				int entryCalories = values.get(i).getAmount();
    				totalCalories = totalCalories + entryCalories;
    				
    				dailyCalories = values.get(i).getDailyCalories();
    				
    				addMealCalories(values.get(i));
    				
    			}
    			
    			goalCalories = Double.valueOf(dailyCalories);
    			consumedCalories = Double.valueOf(totalCalories);
    			consumedCaloriesText.setText(totalCalories + "/" + settings.getCalories() + " " + getString(R.string.strKcal));

    		} else
			{
				goalCalories = Double.parseDouble(settings.getCalories() + "");
				consumedCalories = 0.0;
				clearMealTexts();
				
			}
    		
			mealDatabase.close();
    		updateProgress();

    	} else if(!app.getCurrentScreen().matches("Kalorije2"))
    	{
    		mealDatabase.open();
    		List<FoodEntry> breakfastValues = mealDatabase.findByMealAndDate("Zajtrk", app.getSelectedDate());
    		List<FoodEntry> lunchValues = mealDatabase.findByMealAndDate("Kosilo", app.getSelectedDate());
    		List<FoodEntry> dinnerValues = mealDatabase.findByMealAndDate("Ve\ufffderja", app.getSelectedDate());
    		List<FoodEntry> snackValues = mealDatabase.findByMealAndDate("Prigrizki", app.getSelectedDate());
    		mealDatabase.close();
    		// The meal lists are rebuilt from the same rows, as the day navigation does, so an
    		// edited entry's row shows its stored calories.
    		breakfastAdapter = new CalorieMealAdapter(this, R.id.listViewZajtrk);
    		lunchAdapter = new CalorieMealAdapter(this, R.id.listViewKosilo);
    		dinnerAdapter = new CalorieMealAdapter(this, R.id.listViewVecerja);
    		snackAdapter = new CalorieMealAdapter(this, R.id.listViewPrigrizki);
    		// Each list goes back to one row tall before the loops add one row per entry.
    		breakfastListHeight = lunchListHeight = dinnerListHeight = snackListHeight = rowHeight;
    		int mealCalories = 0;
    		
    		int consumedCaloriesInt = 0;
    		
    		// Each meal's loop adds to both the day total and that meal's own sum. For example,
    		// breakfast entries of 200 and 150 show "350" for breakfast, and the day total grows
    		// by 350.
    		for(int i = 0; i < breakfastValues.size(); i++)
    		{
    			consumedCaloriesInt += breakfastValues.get(i).getAmount();
    			mealCalories += breakfastValues.get(i).getAmount();
    			addEntryToMeal(breakfastValues.get(i), "Zajtrk");
    		}
    		
    		// A meal with no calories shows an empty text rather than 0.
    		if(mealCalories != 0)
    		{
    			breakfastCaloriesText.setText(mealCalories + " " + getString(R.string.strKcal));
    			
    		} else 
    		{
    			breakfastCaloriesText.setText("");
    		}
    		
			mealCalories = 0;    			

    		for(int i = 0; i < lunchValues.size(); i++)
    		{
    			consumedCaloriesInt += lunchValues.get(i).getAmount();
    			mealCalories += lunchValues.get(i).getAmount();
    			addEntryToMeal(lunchValues.get(i), "Kosilo");
    		}
    		
    		if(mealCalories != 0)
    		{
    			lunchCaloriesText.setText(mealCalories + " " + getString(R.string.strKcal));
    			
    		} else 
    		{
    			lunchCaloriesText.setText("");
    		}
    		
    		mealCalories = 0;
    		
    		for(int i = 0; i < dinnerValues.size(); i++)
    		{
    			consumedCaloriesInt += dinnerValues.get(i).getAmount();
    			mealCalories += dinnerValues.get(i).getAmount();
    			addEntryToMeal(dinnerValues.get(i), "Ve\ufffderja");
    		}
    		
    		if(mealCalories != 0)
    		{
    			dinnerCaloriesText.setText(mealCalories + " " + getString(R.string.strKcal));
    			
    		} else 
    		{
    			dinnerCaloriesText.setText("");
    		}
    		
    		mealCalories = 0;
    		
    		for(int i = 0; i < snackValues.size(); i++)
    		{
    			consumedCaloriesInt += snackValues.get(i).getAmount();
    			mealCalories += snackValues.get(i).getAmount();
    			addEntryToMeal(snackValues.get(i), "Prigrizki");
    		}
    		
    		if(mealCalories != 0)
    		{
    			snackCaloriesText.setText(mealCalories + " " + getString(R.string.strKcal));
    			
    		} else 
    		{
    			snackCaloriesText.setText("");
    		}

    		breakfastList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, breakfastListHeight));
    		lunchList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, lunchListHeight));
    		dinnerList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dinnerListHeight));
    		snackList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, snackListHeight));
    		breakfastList.setAdapter(breakfastAdapter);
    		lunchList.setAdapter(lunchAdapter);
    		dinnerList.setAdapter(dinnerAdapter);
    		snackList.setAdapter(snackAdapter);
    		consumedCaloriesText.setText(consumedCaloriesInt + "/" + settings.getCalories() + " " + getString(R.string.strKcal));
    		
    		// Only consumedCalories changes here; the goal kept from before is used for the
    		// percentage.
    		this.consumedCalories =  Double.valueOf(consumedCaloriesInt);
    		updateProgress();
    	}
	}

    /**
     * Sets up the whole screen. The order matters: the window feature before setContentView, views
     * before the listeners that use them, and the settings before choosing which layout to show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	// The screen stays in portrait, so rotation does not recreate it.
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, or the
		// platform throws AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	this.setContentView(R.layout.kalorije);
        super.onCreate(savedInstanceState);
        
        context = this;
        
        // initViews also reads the store and sets the current date, which the listeners bound
        // below depend on.
        initViews();
        initProfileViews();
        
        SharedPreferences preferences = getSharedPreferences("nastavitve", Context.MODE_PRIVATE);  
	    this.preferences = preferences;
		velleDor.namespace.core.Settings profileSettings = new velleDor.namespace.core.Settings(preferences);
        
    	// A stored goal of 0 leaves the application's daily calories unchanged.
    	if(profileSettings.getCalories() != 0)
    	{
    		app.setCalories(profileSettings.getCalories());
    	}
    	
        // With a completed profile the calorie view is shown; otherwise the profile form is shown
        // in its place.
        if(profileSettings.isProfileCompleted() == true)
    	{
        	profilePromptLayout.setVisibility(View.GONE);
        	caloriesViewLayout.setVisibility(View.VISIBLE);
        	
    	} else
    	{
    		profilePromptLayout.setVisibility(View.VISIBLE);
    		caloriesViewLayout.setVisibility(View.GONE);
    		
    	}

        bindClickListeners();
        bindProfileClicks();
		
		profileLoaded = true;
		ActionBar actionBar = (ActionBar) findViewById(R.id.aBar);
		
		actionBar.setDomovClickListener(new KalorijeHomeClickListener(this));
		
		// Registered with ActivityTracker here and unregistered in onDestroy, so each created
		// instance is removed once it is destroyed.
		velleDor.namespace.tracking.ActivityTracker.register(this);
		
    }
    
    @Override
    protected void onDestroy() {
    
    	velleDor.namespace.tracking.ActivityTracker.unregister(this);
    	super.onDestroy();
    }

    /**
     * Saves the three percent fields under fixed keys before the platform saves the view state.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	
    	savedInstanceState.putInt("tezaProcent", weightPercent);
	   	savedInstanceState.putInt("visinaProcent", heightPercent);
	   	savedInstanceState.putInt("starostProcent", agePercent);
    	
    	super.onSaveInstanceState(savedInstanceState);
    }
    
}
