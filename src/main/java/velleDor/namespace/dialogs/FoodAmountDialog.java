/*
 * Dialog for choosing how many grams of the selected food to log, from 1 to 700 g. onCreate reads
 * the food's stored values from the app, derives per-gram and 700 g figures into static fields of
 * IzbranoZivilo, and finds the next log id. The seek bar and the plus and minus listeners all
 * funnel into updateValues, which turns the shared progress field into grams, calories and
 * nutrients. ConfirmClickListener then writes those fields to the used-food store. updateValues
 * needs the views found in onCreate, so it must not run before the dialog is created.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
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
import velleDor.namespace.kalorije.FoodEntry;
import velleDor.namespace.kalorije.IzbranoZivilo;
import velleDor.namespace.kalorije.PoljubenVnos;
import velleDor.namespace.storage.FoodStore;
import velleDor.namespace.storage.UsedFoodStore;

public class FoodAmountDialog extends Dialog {

	public static double maxProtein=0;
	public static double minProtein=0;
	public static double maxCarbs=0;
	public static double minCarbs=0;
	public static double maxFat=0;
	public static double minFat=0;
	public static int maxKcal=0;
	public static int minKcal=0;
	
	//trenutne vrednosti
	int grams = 100;
	/**
	 * Until updateValues runs, these hold the stored values read in onCreate, while grams keeps
	 * its initial 100.
	 */
	int kcal;
	double protein;
	double carbs;
	double fat;
	
	/**
	 * Id for the next log entry, set in onCreate to the last stored entry's id plus one.
	 */
	int nextId=0;
	
	private TextView gramsText;
	private TextView kcalText;
	private SeekBar seekBar;
	private ImageView plusButton;
	private ImageView minusButton;
	private LinearLayout confirmButton;
	/**
	 * Default context for this Dialog.
	 */
	private Context context;

	
	private PoljubenVnos customEntry;
	
	private FoodStore profileDb;
	UsedFoodStore foodLogDb;
	
	/**
	 * App-wide state, taken from the context in onCreate; it supplies the selected food, date,
	 * meal type and screen name.
	 */
	VelleDorGlobalniApp app;
	
	/**
	 * Seek-bar position shared with the listeners, kept between 0 and MAX_PROGRESS; position p
	 * stands for p+1 grams.
	 */
	int progress;
	static final int MAX_PROGRESS = 699;

	public FoodAmountDialog(Context c,PoljubenVnos customEntry) {

		super(c);
		this.context = c;
		this.customEntry=customEntry;
		
	}

	/**
	 * Rounds half up through BigDecimal built from the exact binary value, so 1.005 becomes 1.0,
	 * not 1.01. If BigDecimal throws, for example on NaN or infinity, the input is returned
	 * unchanged.
	 */
	private  static double roundTo(double value, int decimalPlace){
		double rounded=value;
	        try{
	            BigDecimal bd = new BigDecimal(value);
	            bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
	            rounded = bd.doubleValue();                
	        }catch(Exception e){

	        }
	        return rounded;
	}
	
	/**
	 * progress*699/699 is just progress, so grams run from 1 at progress 0 to 700 at MAX_PROGRESS.
	 */
	private int computeGrams(){
		return (progress*699/MAX_PROGRESS+1);
	}
	
	/**
	 * Runs the four computations in one pass so grams, kcal and nutrients always match the same
	 * progress. Only grams and kcal are shown; the nutrients are kept for the insert.
	 */
	final void updateValues(int progress){
		this.progress=progress;
		this.grams= computeGrams();
		this.kcal=computeKcal();
		this.protein=roundTo(computeProtein(),2);
		this.carbs=roundTo(computeCarbs(),2);
		this.fat=roundTo(computeFat(),2);
		gramsText.setText(grams+" g");
		kcalText.setText(kcal+" "+context.getString(R.string.strKcal));
	}
	
	/**
	 * Vrni vrednost kalorij za trenutni delež (x/700) vrednosti
	 * @return števila kalorij 
	 */
	private int computeKcal(){
		// Straight line from kcalPerGram at progress 0 to kcalAt700g at MAX_PROGRESS, cut to
		// int. Example: a stored 200 kcal gives 2 and 1400, so progress 99 gives 2 + 99*1398/699 =
		// 200.
		return (int)(IzbranoZivilo.kcalPerGram+progress*(double)(IzbranoZivilo.kcalAt700g-IzbranoZivilo.kcalPerGram)/(double)MAX_PROGRESS);	
	}
	
	/**
	 * Vrni vrednost beljakovin za trenutni delež (x/700) vrednosti
	 * @return števila beljakovin 
	 */
	private double computeProtein(){
		// Same straight line as computeKcal but in doubles. Example: a stored 10 g protein gives
		// 0.1 and 70, so progress 99 gives 0.1 + 99*69.9/699 = 10.0.
		return (IzbranoZivilo.proteinPerGram+progress*(IzbranoZivilo.proteinAt700g-IzbranoZivilo.proteinPerGram)/(double)MAX_PROGRESS);			
	}
	
	/**
	 * Vrni vrednost ogljikovih hidratov za trenutni delež (x/700) vrednosti
	 * @return količine ogljikovih hidratov 
	 */
	private double computeCarbs(){
		return (IzbranoZivilo.carbsPerGram+progress*(IzbranoZivilo.carbsAt700g-IzbranoZivilo.carbsPerGram)/(double)MAX_PROGRESS);		
	}
	
	/**
	 * Vrni vrednost maščob za trenutni delež (x/700) vrednosti
	 * @return količine maščob 
	 */
	private double computeFat(){
		return (IzbranoZivilo.fatPerGram+progress*(IzbranoZivilo.fatAt700g-IzbranoZivilo.fatPerGram)/(double)MAX_PROGRESS);		
	}

	/**
	 * Marks the entry as not added before closing, so code reading that flag can tell a cancel
	 * from a confirm.
	 */
	@Override
	public void onBackPressed() {
		app.setEntryAdded(false);
		this.dismiss();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.kalorije_nastavljanje_novega_zivila_dialog);
		
		// The cast assumes the application object is a VelleDorGlobalniApp.
		app=(VelleDorGlobalniApp) context.getApplicationContext();
		gramsText=(TextView)findViewById(R.id.txtGrami);
		kcalText=(TextView)findViewById(R.id.txtKalorije);
		seekBar=(SeekBar)findViewById(R.id.barPoljubnoZivilo);
		plusButton=(ImageView)findViewById(R.id.btnKalorijeIzbranoZiviloPlus);
		minusButton=(ImageView)findViewById(R.id.btnKalorijeIzbranoZiviloMinus);
		confirmButton=(LinearLayout)findViewById(R.id.btnPotrdiPoljubenVnosDialog);
		

        Drawable fillDrawable = new ShapeDrawable(
                new RoundRectShape(new float[] { 5, 5, 5, 5, 5, 5, 5, 5 }, null, null));
        ((ShapeDrawable) fillDrawable).getPaint().setColor(Color.parseColor("#A2C617"));
        ClipDrawable myClip = new ClipDrawable(fillDrawable, Gravity.LEFT,ClipDrawable.HORIZONTAL);
        // 699/7 is 99, which computeGrams turns into 100 g, matching the initial grams. The
        // listener is not set yet, so this setProgress does not call updateValues.
        progress=MAX_PROGRESS/7;
        seekBar.setProgress(progress);
		
		profileDb=new FoodStore(this.getContext());
		foodLogDb=new UsedFoodStore(this.getContext());
		
		
		
        // The id is taken from the last entry findAll returns, or 0 when the store is empty, then
        // incremented, so the first entry gets id 1.
        foodLogDb.open();
        List<FoodEntry> todaysEntries=foodLogDb.findAll();
        foodLogDb.close();
        if(todaysEntries.size()!=0)
        	nextId=todaysEntries.get(todaysEntries.size()-1).getId();
        else nextId=0;
        nextId++;
        profileDb.open();
		// The stored amounts are treated as values per 100 g, which is why the per-gram value
		// divides by 100 and the 700 g value multiplies by 7.
		FoodEntry food= app.getCalorieModel();
		
		kcal=food.getAmount();
		protein=food.getProtein();
		carbs=food.getCarbs();
		fat=food.getFat();		
		// These are static fields, so every dialog shares them. The 700 g value is 7 times the
		// stored amount and the per-gram value a hundredth of it. kcal/100 is integer division:
		// 250 gives 2, not 2.5.
		IzbranoZivilo.kcalAt700g=kcal*7;
		IzbranoZivilo.kcalPerGram=kcal/100;
		IzbranoZivilo.carbsAt700g=carbs*7;
		IzbranoZivilo.carbsPerGram=carbs/100;
		IzbranoZivilo.proteinAt700g=protein*7;
		IzbranoZivilo.proteinPerGram=protein/100;
		IzbranoZivilo.fatAt700g=fat*7;
		IzbranoZivilo.fatPerGram=fat/100;		
		
		
		// The first shown value is the stored calorie amount, matching the 100 g start.
		kcalText.setText(kcal+" "+context.getString(R.string.strKcal));
		
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		plusButton.setOnClickListener(new IncreaseClickListener(this));		
		
		minusButton.setOnClickListener(new DecreaseClickListener(this));
        
		this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));	

		
	}
}
