package velleDor.namespace.kalorije;

import android.content.Context;
import android.view.View;

import java.util.List;

import velleDor.namespace.core.Settings;

class SaveClick implements View.OnClickListener {
	IzbranoZivilo izbranoScreen;
	SaveClick(IzbranoZivilo izbranoScreen) {
		this.izbranoScreen = izbranoScreen;
	}

	//Save data of the current food to the diary database
	@Override
	public void onClick(View view) {
		// When opened from the day screen, the entry is updated through updateFood with every value
		// turned into a string.
		if (izbranoScreen.app.getCurrentScreen().matches("SkupnoZaIzbranDan")) {
			izbranoScreen.diaryDb.open();
			izbranoScreen.diaryDb.updateFood(izbranoScreen.foodId + "", izbranoScreen.kcal + "", izbranoScreen.grams + "",
					izbranoScreen.protein + "", izbranoScreen.fat + "", izbranoScreen.carbs + "");
			izbranoScreen.diaryDb.close();
			izbranoScreen.app.setCalories(izbranoScreen.kcal);
			izbranoScreen.app.setCurrentScreen("Izbrano Zivilo");
			izbranoScreen.setResult(1);
			izbranoScreen.finish();
		}
		else {
			izbranoScreen.diaryDb.open();
			// lastEntryId is the id of the new diary entry and is raised before each insert, so 5
			// becomes 6.
			if (izbranoScreen.lastEntryId != 0) {
				List<FoodEntry> todayDiaryEntries = izbranoScreen.diaryDb
						.findByDate(izbranoScreen.app.getSelectedDate());
				izbranoScreen.lastEntryId++;
				// When the selected date has entries, the last argument copies the first entry's
				// daily calories. When it has none, calories are first reloaded from the "nastavitve"
				// preferences and getCalories is passed.
				if (todayDiaryEntries.size() != 0) {
					izbranoScreen.diaryDb.insertUsedFood(izbranoScreen.lastEntryId, izbranoScreen.foodName, null, izbranoScreen.fat,
							izbranoScreen.carbs, izbranoScreen.protein, 0, izbranoScreen.kcal, izbranoScreen.grams, izbranoScreen.app.getSelectedDate(),
							izbranoScreen.app.getMealType(), todayDiaryEntries.get(0).getDailyCalories());
				}
				else {

					izbranoScreen.prefs = izbranoScreen.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
					Settings dayCalories = new Settings(izbranoScreen.prefs);
					izbranoScreen.app.setCalories(dayCalories.getCalories());
					izbranoScreen.diaryDb.insertUsedFood(izbranoScreen.lastEntryId, izbranoScreen.foodName, null, izbranoScreen.fat,
							izbranoScreen.carbs, izbranoScreen.protein, 0, izbranoScreen.kcal, izbranoScreen.grams, izbranoScreen.app.getSelectedDate(),
							izbranoScreen.app.getMealType(), izbranoScreen.app.getCalories());
				}
			}
			else if (izbranoScreen.lastEntryId == 0) {
				izbranoScreen.lastEntryId++;
				izbranoScreen.diaryDb.insertUsedFood(izbranoScreen.lastEntryId, izbranoScreen.foodName, null, izbranoScreen.fat,
						izbranoScreen.carbs, izbranoScreen.protein, 0, izbranoScreen.kcal, izbranoScreen.grams, izbranoScreen.app.getSelectedDate(),
						izbranoScreen.app.getMealType(), izbranoScreen.app.getCalories());
			}
			// The database is closed before the screen finishes, with result code 1.
			izbranoScreen.diaryDb.close();
			izbranoScreen.setResult(1);
			izbranoScreen.app.setCurrentScreen("Izbrano Zivilo");
			izbranoScreen.finish();
		}
		izbranoScreen.finish();
	}
}
