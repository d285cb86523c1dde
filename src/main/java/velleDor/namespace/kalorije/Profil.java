/*
 * Edits the user's height, weight, age, gender, calorie goal and activity level, restoring them
 * from the "nastavitve" preferences through Settings. onCreate binds views and listeners first,
 * then fills the inputs. It then replays clicks on one goal button and on the gender toggle, so
 * their handlers show the saved state. It sets initialized only after that. Every listener,
 * including the confirm handler, receives this activity.
 */
package velleDor.namespace.kalorije;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import velleDor.namespace.EditTextNumeric;
import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Settings;
import velleDor.namespace.tracking.ActivityTracker;

public class Profil extends Activity {

	private LinearLayout profileView;
	
	private LinearLayout confirmLayout;
	EditTextNumeric heightInput, ageInput, weightInput;
	private LinearLayout genderLayout;
	private ImageView infoIcon;
	ImageView maleIcon, femaleIcon;

	Button weightLossButton, maintainButton, gainButton;
	Ura activityWheel;
	
	private int heightValue;
	private int ageValue;
	private int weightValue;

	private boolean initialized; // set once the saved profile has been applied
	String goalLabel;
	SharedPreferences prefs;
	
	VelleDorGlobalniApp app;
	
	/**
	 * Defaults to true and is set to false in onCreate when the saved profile is female.
	 */
	boolean male=true;

	private void bindViews() {

		profileView = (LinearLayout) findViewById(R.id.kalorijeUporabniskiProfilPogled);
		confirmLayout = (LinearLayout) findViewById(R.id.btnKalorijeUporabniskiProfilPotrdi);
		heightInput = (EditTextNumeric) findViewById(R.id.txtKalorijeVisinaVnos);
		ageInput = (EditTextNumeric) findViewById(R.id.txtKalorijeStarostVnos);
		weightInput = (EditTextNumeric) findViewById(R.id.txtKalorijeTezaVnos);

		genderLayout = (LinearLayout) findViewById(R.id.cmdItmSpol);

		weightLossButton = (Button) findViewById(R.id.btnKalorijeHujsanje);
		maintainButton = (Button) findViewById(R.id.btnKalorijeOhranjanjeTelesneTeze);
		gainButton = (Button) findViewById(R.id.btnKalorijePridobivanje);
		activityWheel = (Ura) findViewById(R.id.barKalorijeAktivnosti);
		infoIcon = (ImageView) findViewById(R.id.imgKalorijeNastaviProfilInfo);

		maleIcon = (ImageView) findViewById(R.id.imgItmMoski);
		femaleIcon = (ImageView) findViewById(R.id.imgItmZenska);

		ageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// These are the caps passed to EditTextNumeric: 100 for age, 165 for weight and 230 for
		// height.
		ageInput.setMaxValue(100);
		// Puts the cursor after any text; onCreate fills the field only later.
		ageInput.setSelection(ageInput.getText().length(),
				ageInput.getText().length());

		weightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		weightInput.setMaxValue(165);
		weightInput.setSelection(weightInput.getText().length());

		heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		heightInput.setMaxValue(230);


		// The five activity labels, kept in resource order, so wheel position i shows label i + 1.
		String[] aktvnosti = new String[5];
		String s0 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilAktvnost1);
		String s1 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilAktvnost2);
		String s2 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilAktvnost3);
		String s3 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilAktvnost4);
		String s4 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilAktvnost5);
		aktvnosti[0] = s0;
		aktvnosti[1] = s1;
		aktvnosti[2] = s2;
		aktvnosti[3] = s3;
		aktvnosti[4] = s4;

		activityWheel.setValues(aktvnosti, 16);
		
		activityWheel.setIsCyclic(false);
		activityWheel.setSteviloVidnih(3);

	}

	/**
	 * Uses the same half-up BigDecimal rounding as the selected-food screen, and returns the input
	 * unchanged when BigDecimal rejects it as NaN or infinite.
	 */
	static double roundTo(double degrees, int decimals) {
		try {
			BigDecimal bd = new BigDecimal(degrees);
			bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_UP);

			return bd.doubleValue();
		} catch (Exception ex) {
			return degrees;
		}
	}

	/**
	 * Called after bindViews; each of the three goal buttons gets its own left, middle or right
	 * handler.
	 */
	private void bindListeners() {

		genderLayout.setOnClickListener(new GenderToggleClick(this));

		confirmLayout.setOnClickListener(new CalculateClick(this));

		gainButton.setOnClickListener(new GoalRightClick(this));

		weightLossButton.setOnClickListener(new GoalLeftClick(this));

		maintainButton.setOnClickListener(new GoalMiddleClick(this));

		infoIcon.setOnClickListener(new ShowDialogClick(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.kalorije_nastavi_profil);
		app = (VelleDorGlobalniApp) getApplicationContext();

		bindViews();

		bindListeners();

		// Read only after the listeners are bound, because the restore below triggers them through
		// performClick.
		prefs = getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
		Settings settings = new Settings(prefs);
		
		heightValue = settings.getHeight();
		weightValue = settings.getWeight();
		ageValue = settings.getAge();

		activityWheel.setTrenutni(settings.getActivityIndex());
		
		// goalLabel holds the goal text, not the activity index.
		goalLabel = settings.getGoal();

		heightInput.setText("" + heightValue);
		weightInput.setText("" + weightValue);
		ageInput.setText("" + ageValue);
		
		// The saved goal is compared with the three goal labels by a whole-string
		// regular-expression match; when none matches, no goal button is clicked.
		String aktivnost=settings.getGoal();
		
		String s5 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilPridobivanje);
		String s6 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilOhranjanjeTeze);
		String s7 = this.getResources().getString(
				R.string.strKalorijeNastaviProfilHujsanje);

		if(aktivnost.matches(s5))
			gainButton.performClick();
		else if(aktivnost.matches(s6))
			maintainButton.performClick();
		else if(aktivnost.matches(s7))
			weightLossButton.performClick();

		// The toggle is clicked once for a saved female profile, starting from male being true,
		// and male is then set to match.
		if (!settings.isMale()){
			genderLayout.performClick();
			male=false;
		}
		
		// Set only after the replayed clicks, so it is still false while they run.
		initialized = true;
		
		// Keeps the keyboard hidden when the screen opens, even though the inputs hold text.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		ActionBar aBarProfil = (ActionBar) findViewById(R.id.aBarProfil);
		aBarProfil.setDomovClickListener(new ProfilHomeClick(this));
		

		ActivityTracker.register(this);
		
		
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		super.onDestroy();
	
	}

	/**
	 * Saves the three values read from Settings in onCreate; being private, they are assigned
	 * nowhere else in this class.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("tezaProcent", weightValue);
		outState.putInt("visinaProcent", heightValue);
		outState.putInt("starostProcent", ageValue);

		super.onSaveInstanceState(outState);
	}


}
