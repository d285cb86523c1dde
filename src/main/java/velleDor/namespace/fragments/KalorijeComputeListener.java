/*
 * Handles the profile form's compute button. It checks that age, weight and height are filled,
 * estimates daily calories from gender, body data and the activity bar, adjusts them for the
 * chosen goal, and derives carb, fat and protein limits. Inputs and results go to the "nastavitve"
 * preferences through SettingsEditor and to the app object. Then kalorije.settings is reloaded and
 * the calorie summary replaces the profile prompt.
 */
package velleDor.namespace.fragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import velleDor.namespace.R;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;

class KalorijeComputeListener implements View.OnClickListener
{
	final Kalorije kalorije;

	KalorijeComputeListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v)
	{
		String ageValue = kalorije.ageInput.getText().toString();
		String weightValue = kalorije.weightInput.getText().toString();
		String heightValue = kalorije.heightInput.getText().toString();
		
		// matches("") is true only for an empty string, so any blank field shows the centered
		// toast and nothing is computed or saved.
		if(ageValue.matches("") || heightValue.matches("") || weightValue.matches(""))
		{					
			Toast toast = Toast.makeText(kalorije.getApplicationContext(), 
					kalorije.getResources().getString(R.string.strItmOpozorilo),
					Toast.LENGTH_LONG);

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		else
		{
			InputMethodManager imm = (InputMethodManager) kalorije.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(kalorije.ageInput.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(kalorije.weightInput.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(kalorije.heightInput.getWindowToken(), 0);
			
			int weight = Integer.parseInt(kalorije.weightInput.getText().toString());
			int height = Integer.parseInt(kalorije.heightInput.getText().toString());
			int age = Integer.parseInt(kalorije.ageInput.getText().toString());
			
			double tMRM = 0.0;
			
			double totalCalories = 0.0;
			double totalCaloriesMedium = 0.0;
			
			double max = 0;
			double maxFats = 0;
			double carbs = 0;
			
			if(kalorije.male)
			{
				kalorije.male = true;
				// Male estimate, for example weight 70, height 175, age 30 gives 88.362 + 937.79 +
				// 839.825 - 170.31, about 1695.67.
				totalCalories = 88.362 + (13.397 * weight) + (4.799 * height) - (5.677 * age);
			}

			else
			{
				kalorije.male = false;
				totalCalories = 447.593 + (9.247 * weight) + (3.098 * height) - (4.330 * age);
			}
			
			// The activity index picks a multiplier from 1.2 to 1.9, so at index 0 the 1695.67
			// example becomes about 2034.8.
			if(kalorije.activityBar.getTrenutniIndex() == 0)
				totalCalories *= 1.2;
			
			else if(kalorije.activityBar.getTrenutniIndex() == 1)
				totalCalories *= 1.375;
			
			else if(kalorije.activityBar.getTrenutniIndex() == 2)
				totalCalories *= 1.55;
			
			else if(kalorije.activityBar.getTrenutniIndex() == 3)
				totalCalories *= 1.725;
			
			else if(kalorije.activityBar.getTrenutniIndex() == 4)
				totalCalories *= 1.9;
			
			// neznana stopnja aktivnosti
			else
				totalCalories = 0.0;
			
			String strGain = kalorije.getResources().getString(R.string.strKalorijeNastaviProfilPridobivanje);
			String strLose = kalorije.getResources().getString(R.string.strKalorijeNastaviProfilHujsanje);
			String strCurrent = kalorije.goalLabel;

			// String.matches treats the goal text as a regular expression covering the whole
			// label. Gain adds a tenth (2034.8 to about 2238.3), lose subtracts a fifteenth (to
			// about 1899.2), and any other goal keeps the value.
			if(strCurrent.matches(strGain))
			{
				tMRM = totalCalories/10;
				totalCaloriesMedium = totalCalories+tMRM;							
				tMRM = 0.0;
				totalCalories = totalCaloriesMedium;
			}
			
			else if (strCurrent.matches(strLose))
			{
				tMRM = totalCalories/15;
				totalCaloriesMedium = totalCalories-tMRM;							
				tMRM = 0.0;
				totalCalories = totalCaloriesMedium;
			}

			// A quarter of the calories over 4, a quarter over 9 and half over 4, so 2000 gives
			// 125, about 55.6 and 250.
			max = totalCalories/4/4;
			maxFats = totalCalories/4/9;
			carbs = totalCalories/2/4;

			kalorije.goalCalories = totalCalories;
						
			//shrani v nastavitve
			kalorije.preferences = kalorije.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
			
			SettingsEditor editor = new SettingsEditor(kalorije.preferences);
			Settings settings = new Settings(kalorije.preferences);

			editor.setProfileCompleted(true);
			editor.setActivityIndex(kalorije.activityBar.getTrenutniIndex());
			editor.setActivityLevel(kalorije.activityBar.getTrenutni());
			editor.setMale(kalorije.male);
			editor.setAge(age);
			editor.setWeight(weight);
			editor.setHeight(height);
			editor.setGoal(kalorije.goalLabel);
			// Calories are cast to int here and for the app, so 2034.8 is stored as 2034.
			editor.setTotalCalories((int) totalCalories);
			editor.setMaxCarbs(Kalorije.roundTo(carbs, 2));
			editor.setMaxFat(Kalorije.roundTo(maxFats, 2));
			editor.setMaxProtein(Kalorije.roundTo(max, 2));
						
			kalorije.app.setCalories((int) totalCalories);
			kalorije.app.setCalories((int) totalCalories);
			
			// Reloads kalorije.settings from the same preferences; KalorijeRemoveEntryListener
			// reads the calorie goal from it when it rewrites the consumed label.
			kalorije.preferences = kalorije.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
			kalorije.settings = new Settings(kalorije.preferences);
			
			//prikazi prvi zaslon majhne tabele
			kalorije.consumedCaloriesText.setText("0/"+(int)totalCalories+"Kcal");
			// The label above starts at zero consumed, and KalorijeRemoveEntryListener later
			// parses its number before "/".
			kalorije.progressPercentText.setText("0%");
			
			kalorije.profilePromptLayout.setVisibility(View.GONE);
			kalorije.caloriesViewLayout.setVisibility(View.VISIBLE);								
		}
	}
}
