package velleDor.namespace.fragments;

import app.test.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import velleDor.namespace.R;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.tracking.ActivityTracker;

/**
 * Activity for calculating body mass index both for males and females with
 * indications for current nutrition status.
 * 
 */
public class Itm extends Activity {
	EditText weightInput;
	EditText heightInput;
	EditText ageInput;
	private TextView resultText;
	private TextView weightStatus;
	private TextView idealWeightText;
	private ImageButton detailsButton;
	private ImageButton infoButton;
	private View.OnClickListener calculateClickListener;
	private int weightPercent;
	private int agePercent;
	private int heightPercent;
	private boolean calculated;
	private boolean ready;
	private Context context;
	String ageText;
	String heightText;
	String weightText;
	private AnalyticsTracker tracker;
	private View.OnClickListener detailsClickListener;
	private LinearLayout calculateLayout;
	private LinearLayout genderLayout;
	ImageView maleImage;
	ImageView femaleImage;
	boolean male = true;

	/**
	 * Calculates body mass index (BMI) from given person's weight and height.
	 * BMI is calculated using formula that divides weight in kilograms with
	 * height squared in meters.
	 * 
	 * @param weight
	 *            in kilograms
	 * @param height
	 *            in centimeters
	 * @return Double value representing BMI
	 */
	private double calculateBmi(double weight, double height) {
		// Height arrives in centimeters and is turned into meters before squaring. For example, 70
		// kg at 175 cm gives 70 / (1.75 * 1.75) = 70 / 3.0625 ≈ 22.86. A height of zero gives
		// Infinity under double division rather than throwing.
		return weight / ((height / 100) * (height / 100)); // BMI
															// izračun
	}

	/**
	 * Rounds double value to a predefined number of decimal places using
	 * HALF_UP rounding method.
	 * 
	 * @param number
	 *            double to be rounded
	 * @param decimalPlace
	 *            number of decimals
	 * @return rounded double value
	 */
	private static double roundTo(double number, int decimalPlace) {
		// The BigDecimal is built from the exact binary value of the double, so HALF_UP rounds
		// that value. 2.675 is stored just below 2.675 and becomes 2.67, not 2.68.
		BigDecimal bd = new BigDecimal(number); // podatke zaokroži na
												// podano število decimalk
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Builds the ideal weight message in kilograms.
	 * 
	 * @param idealnaTeza
	 *            ideal weight in kilograms
	 * @return formatted ideal weight message
	 */
	private String idealWeightMessage(double idealnaTeza) {
		return getString(R.string.itmIdealna) + idealnaTeza + " "
				+ getString(R.string.merskaEnotaKg);
	}

	/*
	 * Nastavi navodilo glede na rezultat izračunane ITM vrednosti.
	 */
	private String bmiCategoryMessage(int age, double bmi) {
		// The gender and age bands in this method must stay identical to those in bmiCategoryName.
		// The status line and the details dialog are computed separately and should name the same
		// category.
		String nizkaNavodilo = this.getString(R.string.itmNizkaNavodilo);
		String nizkaStarNavodilo = this
				.getString(R.string.itmNizkaStarNavodilo);
		String primernaNavodilo = this.getString(R.string.itmPrimernaNavodilo);
		String prekomernaNavodilo = this
				.getString(R.string.itmPrekomernaNavodilo);
		String prekomernaStarNavodilo = this
				.getString(R.string.itmPrekomernaStarNavodilo);
		String debelostNavodilo = this.getString(R.string.itmDebelostNavodilo);
		String debelostStarNavodilo = this
				.getString(R.string.itmDebelostStarNavodilo);
		String debelostStarMoskiNavodilo = this
				.getString(R.string.itmDebelostStarMoskiNavodilo);
		String prekomernaStarMoskiNavodilo = this
				.getString(R.string.itmPrekomernaStarMoskiNavodilo);

		// Boys get the youth messages through age 18 and the male adult messages from 19 on.
		if (male == true) {

			// Each age from 13 to 18 has its own table, so a change of one year can move a person
			// to another category at the same BMI.
			if (age == 13) {
				if (bmi <= 14.85)
					return nizkaNavodilo;
				else if (bmi >= 14.850001 && bmi <= 21.75)
					return primernaNavodilo;
				else if (bmi >= 21.750001 && bmi <= 24.35)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 14) {
				if (bmi <= 15.35)
					return nizkaNavodilo;
				else if (bmi >= 15.350001 && bmi <= 23.35)
					return primernaNavodilo;
				else if (bmi >= 23.350001 && bmi <= 25.35)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 15) {
				if (bmi <= 15.75)
					return nizkaNavodilo;
				else if (bmi >= 15.750001 && bmi <= 23.35)
					return primernaNavodilo;
				else if (bmi >= 23.350001 && bmi <= 26.5)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 16) {
				if (bmi <= 16.45)
					return nizkaNavodilo;
				else if (bmi >= 16.450001 && bmi <= 23.85)
					return primernaNavodilo;
				else if (bmi >= 23.850001 && bmi <= 26.85)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 17) {
				if (bmi <= 16.85)
					return nizkaNavodilo;
				else if (bmi >= 16.850001 && bmi <= 24.55)
					return primernaNavodilo;
				else if (bmi >= 24.550001 && bmi <= 27.75)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 18) {
				if (bmi <= 17.55)
					return nizkaNavodilo;
				else if (bmi >= 17.550001 && bmi <= 24.75)
					return primernaNavodilo;
				else if (bmi >= 24.750001 && bmi <= 28.35)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age >= 19) {
				if (bmi < 18)
					return nizkaStarNavodilo;
				else if (bmi >= 18 && bmi < 24.9)
					return primernaNavodilo;
				else if (bmi >= 24.9 && bmi < 29.3)
					return prekomernaStarMoskiNavodilo;
				else
					return debelostStarMoskiNavodilo;
			}

		} else { // ženska ITM navodila

			// Girls get the youth messages through age 18. From 19 the adult messages apply, and
			// from 20 the bands are 18.5, 25 and 30.
			if (age == 13) {
				if (bmi < 15.1)
					return nizkaNavodilo;
				else if (bmi >= 15.1 && bmi <= 22.9)
					return primernaNavodilo;
				else if (bmi >= 22.9 && bmi <= 25.9)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 14) {
				if (bmi < 15.7)
					return nizkaNavodilo;
				else if (bmi >= 15.7 && bmi < 23.4)
					return primernaNavodilo;
				else if (bmi >= 23.4 && bmi < 26.7)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 15) {
				if (bmi < 15.9)
					return nizkaNavodilo;
				else if (bmi >= 15.9 && bmi < 24)
					return primernaNavodilo;
				else if (bmi > 24 && bmi < 27.3)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 16) {
				if (bmi < 16.3)
					return nizkaNavodilo;
				else if (bmi >= 16.3 && bmi < 24.5)
					return primernaNavodilo;
				else if (bmi >= 24.5 && bmi < 27.8)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 17) {
				if (bmi < 17)
					return nizkaNavodilo;
				else if (bmi >= 17 && bmi < 24.8)
					return primernaNavodilo;
				else if (bmi >= 24.8 && bmi < 28.3)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 18) {
				if (bmi < 17.3)
					return nizkaNavodilo;
				else if (bmi >= 17.3 && bmi < 24.9)
					return primernaNavodilo;
				else if (bmi >= 24.9 && bmi < 28.7)
					return prekomernaNavodilo;
				else
					return debelostNavodilo;

			} else if (age == 19) {
				if (bmi < 18)
					return nizkaStarNavodilo;
				else if (bmi >= 18 && bmi < 25)
					return primernaNavodilo;
				else if (bmi >= 25 && bmi < 29.4)
					return prekomernaStarNavodilo;
				else
					return debelostStarNavodilo;

			} else if (age >= 20) {
				if (bmi < 18.5)
					return nizkaStarNavodilo;
				else if (bmi >= 18.5 && bmi < 25)
					return primernaNavodilo;
				else if (bmi >= 25 && bmi < 30)
					return prekomernaStarNavodilo;
				else
					return debelostStarNavodilo;
			}
		}
		// Only reached for ages below 13, including zero and negative ages, which no table covers.
		return null;
	}

	/**
	 * Populates field with result message containing only BMI. Message is
	 * generated as string "Bmi = double".
	 * 
	 * @param bmi
	 *            Body mass index as double value.
	 * @return Formatted string containing information
	 */
	private String bmiMessage(double bmi) {
		// A BMI of 22.857 is shown as the itmITM label followed by " = 22.86".
		return getString(R.string.itmITM) + " = " + roundTo(bmi, 2);
	}

	/**
	 * Returns the nutritional status name for the given age and BMI.
	 * 
	 * @param age
	 *            in years
	 * @param bmi
	 *            Body mass index as double value.
	 * @return status name, or null for ages below 13
	 */
	private String bmiCategoryName(int age, double bmi) {
		// Returns the short status name shown under the form. Its bands mirror bmiCategoryMessage
		// and have to be edited together.
		String prekomerna = this.getString(R.string.itmPrekomerna);
		String primerna = this.getString(R.string.itmPrimerna);
		String prenizka = this.getString(R.string.itmPrenizka);
		String debelost = this.getString(R.string.itmDebelost);
		// meje se razlikujejo glede na spol in starost
		if (male == true) {
			if (age == 13) {
				if (bmi <= 14.85)
					return prenizka;
				else if (bmi >= 14.850001 && bmi <= 21.75)
					return primerna;
				else if (bmi >= 21.750001 && bmi <= 24.35)
					return prekomerna;
				else
					return debelost;

			} else if (age == 14) {
				if (bmi <= 15.35)
					return prenizka;
				else if (bmi >= 15.350001 && bmi <= 23.35)
					return primerna;
				else if (bmi >= 23.350001 && bmi <= 25.35)
					return prekomerna;
				else
					return debelost;

			} else if (age == 15) {
				if (bmi <= 15.75)
					return prenizka;
				else if (bmi >= 15.750001 && bmi <= 23.35)
					return primerna;
				else if (bmi >= 23.350001 && bmi <= 26.5)
					return prekomerna;
				else
					return debelost;

			} else if (age == 16) {
				if (bmi <= 16.45)
					return prenizka;
				else if (bmi >= 16.450001 && bmi <= 23.85)
					return primerna;
				else if (bmi >= 23.850001 && bmi <= 26.85)
					return prekomerna;
				else
					return debelost;

			} else if (age == 17) {
				if (bmi <= 16.85)
					return prenizka;
				else if (bmi >= 16.850001 && bmi <= 24.55)
					return primerna;
				else if (bmi >= 24.550001 && bmi <= 27.75)
					return prekomerna;
				else
					return debelost;

			} else if (age == 18) {
				if (bmi <= 17.55)
					return prenizka;
				else if (bmi >= 17.550001 && bmi <= 24.75)
					return primerna;
				else if (bmi >= 24.750001 && bmi <= 28.35)
					return prekomerna;
				else
					return debelost;

			} else if (age >= 19) {
				if (bmi < 18)
					return prenizka;
				else if (bmi >= 18 && bmi < 24.9)
					return primerna;
				else if (bmi >= 24.9 && bmi < 29.3)
					return prekomerna;
				else
					return debelost;
			}

		} else { // ženska ITM navodila

			if (age == 13) {
				if (bmi < 15.1)
					return prenizka;
				else if (bmi >= 15.1 && bmi <= 22.9)
					return primerna;
				else if (bmi >= 22.9 && bmi <= 25.9)
					return prekomerna;
				else
					return debelost;

			} else if (age == 14) {
				if (bmi < 15.7)
					return prenizka;
				else if (bmi >= 15.7 && bmi < 23.4)
					return primerna;
				else if (bmi >= 23.4 && bmi < 26.7)
					return prekomerna;
				else
					return debelost;

			} else if (age == 15) {
				if (bmi < 15.9)
					return prenizka;
				else if (bmi >= 15.9 && bmi < 24)
					return primerna;
				else if (bmi > 24 && bmi < 27.3)
					return prekomerna;
				else
					return debelost;

			} else if (age == 16) {
				if (bmi < 16.3)
					return prenizka;
				else if (bmi >= 16.3 && bmi < 24.5)
					return primerna;
				else if (bmi >= 24.5 && bmi < 27.8)
					return prekomerna;
				else
					return debelost;

			} else if (age == 17) {
				if (bmi < 17)
					return prenizka;
				else if (bmi >= 17 && bmi < 24.8)
					return primerna;
				else if (bmi >= 24.8 && bmi < 28.3)
					return prekomerna;
				else
					return debelost;

			} else if (age == 18) {
				if (bmi < 17.3)
					return prenizka;
				else if (bmi >= 17.3 && bmi < 24.9)
					return primerna;
				else if (bmi >= 24.9 && bmi < 28.7)
					return prekomerna;
				else
					return debelost;

			} else if (age == 19) {
				if (bmi < 18)
					return prenizka;
				else if (bmi >= 18 && bmi < 25)
					return primerna;
				else if (bmi >= 25 && bmi < 29.4)
					return prekomerna;
				else
					return debelost;

			} else if (age >= 20) {
				if (bmi < 18.5)
					return prenizka;
				else if (bmi >= 18.5 && bmi < 25)
					return primerna;
				else if (bmi >= 25 && bmi < 30)
					return prekomerna;
				else
					return debelost;
			}

		}
		// Only reached for ages below 13, so callers get null for those ages.
		return null;
	}

	/**
	 * Determines ideal weight of a male or female based on their height, age
	 * and gender. Ideal weight is determined by formula: h ( for women: - 100
	 * - ((h - 150) / 2,5) + (a - 20) / 4 ; for men: - 100 - ((h - 150) / 4) +
	 * (a - 20) / 4 ) where h represents subjects height in centimeters and a
	 * represents subjects age (the age term uses integer division).
	 * 
	 * @param age
	 *            in x years as Integer
	 * @param height
	 *            in centimeters as Double
	 * @return double value of ideal weight for a male or female, given their
	 *         age and height
	 */
	private double idealWeight(int age, double height) {
		double idealWeight;
		// (age - 20) / 4 is integer division truncating toward zero, so the age term moves in
		// whole kilograms. Ages 17 through 23 add nothing, 16 subtracts 1, and 24 adds 1. A man of
		// 180 cm aged 30 gets 180 - 100 - 7.5 + 2 = 74.5. A woman of 170 cm aged 25 gets 170 - 100
		// - 8 + 1 = 63.
		if (male == true)
			idealWeight = (height - 100 - ((height - 150) / 4)
					+ (((age - 20) / 4)));
		else
			idealWeight = (height - 100 - ((height - 150) / 2.5) + (((age - 20) / 4)));

		return idealWeight;
	}

	/**
	 * Attaches click listeners to the action bar, buttons and gender
	 * selector.
	 */
	private void setupListeners() {
		// Must run after onCreate has looked up the views, since the listeners are attached to
		// those fields.
		ActionBar aBar = (ActionBar) findViewById(R.id.aBar);
		aBar.setDomovClickListener(new ItmActionClickListener(this));
		detailsClickListener = new ItmDetailsClickListener(this);
		detailsButton.setOnClickListener(detailsClickListener);
		calculateClickListener = new ItmCalculateClickListener(this);
		calculateLayout.setOnClickListener(calculateClickListener);
		infoButton.setOnClickListener(new ItmInfoClickListener(this));
		genderLayout.setOnClickListener(new ItmGenderToggleListener(this));
	}

	/**
	 * Calculates and prepares all data for results to be stored in TextViews
	 * under current form.
	 */
	protected void showResults() {
		// extract information from input fields
		double height;
		double weight;
		double bmi;
		String bmiCategory;
		double idealWeight;
		int age;

		// The result views are revealed on the first calculation only. The calculated flag is
		// saved in onSaveInstanceState, so it survives recreation.
		if (calculated == false) {
			detailsButton.setVisibility(View.VISIBLE);
			idealWeightText.setVisibility(View.VISIBLE);
			resultText.setVisibility(View.VISIBLE);
			weightStatus.setVisibility(View.VISIBLE);
			calculated = true;
		}

		// izračun ITM
		age = Integer.parseInt(ageInput.getText().toString());
		// The inputs take digits only, so these are whole numbers. An empty field makes the parse
		// throw NumberFormatException.
		weight = Double.parseDouble(weightInput.getText().toString());
		height = Double.parseDouble(heightInput.getText().toString());
		bmi = calculateBmi(weight, height);

		// izračun idealne teže
		idealWeight = idealWeight(age, height);

		// določi kategorijo ITM
		bmiCategory = bmiCategoryName(age, bmi);

		// prepare message for bmi status
		weightStatus.setText(bmiCategory);

		// prepare message for ideal weight
		idealWeightText.setText(idealWeightMessage(idealWeight));

		// prepare message for results
		resultText.setText(bmiMessage(bmi));
	}

	/**
	 * Creates a dialog displaying detailed instructions.
	 */
	protected void showDetailsDialog() {
		int age;
		double weight;
		double height;
		// Uses the context field, which onCreate sets to this activity.
		// A field emptied after the last calculation gets the same warning as the calculate button.
		if (ageInput.getText().toString().matches("") || weightInput.getText().toString().matches("")
				|| heightInput.getText().toString().matches("")) {
			Toast.makeText(this, getString(R.string.strItmOpozorilo), Toast.LENGTH_LONG).show();
			return;
		}
		Dialog dlg = new Dialog(context);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dialog_napovedi);
		dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dlg.setCanceledOnTouchOutside(true);

		TextView naslov = (TextView) dlg
				.findViewById(R.id.txtDialogNapovediNaslov);
		naslov.setText(getString(R.string.podrobnosti));
		TextView navodilo = (TextView) dlg
				.findViewById(R.id.txtDialogNapovediVsebina);

		// The fields are read again rather than reusing the last result. The advice therefore
		// follows the current text even if it changed after the last calculation.
		age = Integer.parseInt(ageInput.getText().toString());
		weight = Double.parseDouble(weightInput.getText().toString());
		height = Double.parseDouble(heightInput.getText().toString());

		navodilo.setText(bmiCategoryMessage(age, calculateBmi(weight, height)));
		Button ok = (Button) dlg.findViewById(R.id.cmdDialogNapovediZapri);
		ok.setOnClickListener(new ItmDialogDismissListener(this, dlg));

		dlg.show();
	}

	/**
	 * Creates a dialog with general information about BMI.
	 */
	protected void showInfoDialog() {
		Dialog dlg = new Dialog(context);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dialog_napovedi);
		dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dlg.setCanceledOnTouchOutside(true);

		TextView naslov = (TextView) dlg
				.findViewById(R.id.txtDialogNapovediNaslov);
		naslov.setText(getString(R.string.itmITM));
		TextView navodilo = (TextView) dlg
				.findViewById(R.id.txtDialogNapovediVsebina);
		navodilo.setText(getString(R.string.itmInfoOblacek));
		Button ok = (Button) dlg.findViewById(R.id.cmdDialogNapovediZapri);
		ok.setOnClickListener(new ItmDialogCancelListener(this, dlg));

		dlg.show();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle) On creation sets the
	 * view to default 'itm' view that represents the top level in activity.
	 * Creates and initializes shared objects used by current Activity.
	 */
	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itm);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// find UI elements
		calculateLayout = (LinearLayout) findViewById(R.id.btnIzracunaj);
		detailsButton = (ImageButton) findViewById(R.id.cmdItmPodrobno);
		infoButton = (ImageButton) findViewById(R.id.imgInfo);
		idealWeightText = (TextView) findViewById(R.id.txtItmIdealnaTeza);
		resultText = (TextView) findViewById(R.id.txtItmRezultat);
		weightStatus = (TextView) findViewById(R.id.txtItmTezaStatus);
		ageInput = (EditText) findViewById(R.id.txtItmStarostVnos);
		weightInput = (EditText) findViewById(R.id.txtItmTezaVnos);
		heightInput = (EditText) findViewById(R.id.txtItmVisinaVnos);
		genderLayout = (LinearLayout) findViewById(R.id.cmdItmSpol);
		maleImage = (ImageView) findViewById(R.id.imgItmMoski);
		femaleImage = (ImageView) findViewById(R.id.imgItmZenska);

		// TYPE_CLASS_NUMBER without decimal or signed flags allows neither a decimal point nor a
		// minus sign.
		ageInput.setInputType(InputType.TYPE_CLASS_NUMBER); // set numeric
															// keyboard for
															// number only
															// inputs
		weightInput.setInputType(InputType.TYPE_CLASS_NUMBER); // set numeric
																// keyboard for
																// number only
																// inputs
		heightInput.setInputType(InputType.TYPE_CLASS_NUMBER); // set numeric
																// keyboard for
																// number only
																// inputs

		setupListeners();
		ActivityTracker.register(this);
		ready = true;
		tracker = new AnalyticsTracker(this, "Itm");
		this.context = this;

		// These keys must match those written in onSaveInstanceState.
		if (save != null) {
			male = save.getBoolean("moski");
			calculated = save.getBoolean("uporabnikKliknilIzracun");
			agePercent = save.getInt("starostProcent");
			weightPercent = save.getInt("tezaProcent");
			heightPercent = save.getInt("visinaProcent");
			ready = true;
			// The views come back as the layout has them: a restored calculation shows its result
			// views again and a restored female choice marks her icon.
			if (calculated) {
				detailsButton.setVisibility(View.VISIBLE);
				idealWeightText.setVisibility(View.VISIBLE);
				resultText.setVisibility(View.VISIBLE);
				weightStatus.setVisibility(View.VISIBLE);
			}
			if (!male) {
				maleImage.setImageDrawable(getResources().getDrawable(R.drawable.male_neoznacen));
				femaleImage.setImageDrawable(getResources().getDrawable(R.drawable.female_oznacen));
			}

		} else {
			ready = false;
			calculated = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		tracker.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle) Saves
	 * status of calculation results in save.
	 */
	@Override
	public void onSaveInstanceState(Bundle save) {
		// These keys are read back in onCreate. Renaming one here but not there loses that value
		// after recreation.
		save.putInt("tezaProcent", weightPercent);
		save.putInt("visinaProcent", heightPercent);
		save.putInt("starostProcent", agePercent);
		save.putBoolean("uporabnikKliknilIzracun", calculated);
		save.putBoolean("moski", male);
		super.onSaveInstanceState(save);
	}
}
