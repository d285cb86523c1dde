/*
 * Deletes a logged food after confirmation in a dialog. It removes the stored record from
 * mealDatabase, takes the entry out of its meal's adapter, shrinks or collapses that meal's list,
 * and subtracts its calories from the meal and daily labels. The running totals live only in the
 * label texts, which are parsed, decremented and written back. It ends by updating
 * consumedCalories and the progress bar, then closing the dialog.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import velleDor.namespace.kalorije.FoodEntry;
import velleDor.namespace.kalorije.SlideAnimation;

class KalorijeRemoveEntryListener implements View.OnClickListener
{
	final Kalorije kalorije;
	/**
	 * Index of the clicked row within its meal's adapter, used to pick the entry removed from the
	 * list.
	 */
	final int position;
	final Dialog dialog;

	KalorijeRemoveEntryListener(Kalorije kalorije, int position, Dialog dialog)
	{
		super();
		this.kalorije = kalorije;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		// The entry is the clicked row's, which the item click listeners stored on app, so the
		// same food logged in two meals is told apart.
		kalorije.mealDatabase.open();
		
		//pridobi zapis iz baze
		FoodEntry foodEntry = kalorije.app.getCalorieModel();

		// The meal type selects which adapter, list and label are updated. A type matching none of
		// the four leaves the lists alone and rewrites the total unchanged.
		String mealType = foodEntry.getMealType();
		// The record is deleted by its id turned into a string, and the database is closed before
		// any view changes.
		kalorije.mealDatabase.deleteFood(foodEntry.getId()+"");
		kalorije.mealDatabase.close();

		int entryCalories = foodEntry.getAmount();
		// The consumed label is parsed from the number before the "/", so "350/2000 KCal" gives
		// 350.
		int currentTotalCalories = Integer.parseInt(kalorije.consumedCaloriesText.getText().toString().split("/")[0]);

		// odstrani iz adapterja
		if(mealType.matches("Zajtrk"))
		{
			FoodEntry entry = (FoodEntry) kalorije.breakfastAdapter.getItem(position);

			kalorije.breakfastAdapter.remove(entry);
			kalorije.breakfastAdapter.notifyDataSetChanged();

			// Each row takes rowHeight, so with three rows of 120 the tracked height drops from
			// 360 to 240.
			kalorije.breakfastListHeight -= kalorije.rowHeight;
			
			// An emptied meal runs a SlideAnimation on its list layout; otherwise the list is
			// resized to the smaller height.
			if(kalorije.breakfastAdapter.isEmpty())
			{
				kalorije.breakfastPicker = new SlideAnimation(kalorije.breakfastListLayout, 500);
				kalorije.breakfastListLayout.startAnimation(kalorije.breakfastPicker);
			}

			else
			{
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kalorije.breakfastListHeight);
				kalorije.breakfastList.setLayoutParams(l);
			}

			// The meal label is parsed from the number before the first space, so "350 KCal" with
			// a 120-calorie entry becomes "230 KCal", and the day total drops by 120.
			int currentCalories = Integer.parseInt(kalorije.breakfastCaloriesText.getText().toString()
					.split(" ")[0]) - entryCalories;
			currentTotalCalories -= entryCalories;
			kalorije.breakfastCaloriesText.setText(currentCalories + " KCal");
		}
		
		else if (mealType.matches("Kosilo"))
		{
			// The lunch, dinner and snack branches repeat the breakfast steps with their own
			// adapter, height, layout and label.
			FoodEntry entry = (FoodEntry) kalorije.lunchAdapter.getItem(position);

			kalorije.lunchAdapter.remove(entry);
			kalorije.lunchAdapter.notifyDataSetChanged();

			kalorije.lunchListHeight -= kalorije.rowHeight;
			
			if(kalorije.lunchAdapter.isEmpty())
			{
				kalorije.breakfastPicker = new SlideAnimation(kalorije.lunchListLayout, 500);
				kalorije.lunchListLayout.startAnimation(kalorije.breakfastPicker);
			}

			else
			{
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kalorije.lunchListHeight);
				kalorije.lunchList.setLayoutParams(l);
			}

			int currentCalories = Integer.parseInt(kalorije.lunchCaloriesText.getText().toString()
					.split(" ")[0]) - entryCalories;
			currentTotalCalories -= entryCalories;
			kalorije.lunchCaloriesText.setText(currentCalories + " KCal");
		}
		
		else if (mealType.matches("Ve\ufffderja"))
		{
			FoodEntry entry = (FoodEntry) kalorije.dinnerAdapter.getItem(position);

			kalorije.dinnerAdapter.remove(entry);
			kalorije.dinnerAdapter.notifyDataSetChanged();

			kalorije.dinnerListHeight -= kalorije.rowHeight;
			
			if(kalorije.dinnerAdapter.isEmpty())
			{
				kalorije.breakfastPicker = new SlideAnimation(kalorije.dinnerListLayout, 500);
				kalorije.dinnerListLayout.startAnimation(kalorije.breakfastPicker);
			}

			else
			{
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kalorije.dinnerListHeight);
				kalorije.dinnerList.setLayoutParams(l);
			}

			int currentCalories = Integer.parseInt(kalorije.dinnerCaloriesText.getText().toString()
					.split(" ")[0]) - entryCalories;
			currentTotalCalories -= entryCalories;
			kalorije.dinnerCaloriesText.setText(currentCalories + " KCal");
		}
		
		else if (mealType.matches("Prigrizki"))
		{
			FoodEntry entry = (FoodEntry) kalorije.snackAdapter.getItem(position);

			kalorije.snackAdapter.remove(entry);
			kalorije.snackAdapter.notifyDataSetChanged();

			kalorije.snackListHeight -= kalorije.rowHeight;
			
			if(kalorije.snackAdapter.isEmpty())
			{
				kalorije.breakfastPicker = new SlideAnimation(kalorije.snackListLayout, 500);
				kalorije.snackListLayout.startAnimation(kalorije.breakfastPicker);
			}

			else
			{
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kalorije.snackListHeight);
				kalorije.snackList.setLayoutParams(l);
			}

			int currentCalories = Integer.parseInt(kalorije.snackCaloriesText.getText().toString()
					.split(" ")[0]) - entryCalories;
			currentTotalCalories -= entryCalories;
			kalorije.snackCaloriesText.setText(currentCalories + " KCal");
		}
		
		// The consumed total and the progress bar follow the removed entry.
		kalorije.consumedCaloriesText.setText(currentTotalCalories + "/" + kalorije.settings.getCalories() + " KCal");
		// consumedCalories mirrors the new total so that updateProgress works from the reduced
		// value.
		kalorije.consumedCalories = Double.valueOf(currentTotalCalories);
		kalorije.updateProgress();
		
		// The dialog closes only after the views are updated.
		dialog.dismiss();
	}
}
