package velleDor.namespace.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Razred, ki predstavlja globalne nastavitve. Obenem tudi interface med shrambo (SharedPreferences) in aplikacijo.
 */
public class Settings {
	/**
	 * isGenderSaved, getLastChange and isMapDownloaded read this directly, so they see later
	 * writes. Every other getter returns the value cached when this object was built.
	 */
	SharedPreferences preferences;
	private int breakfastHour;
	private int breakfastMinute;
	private int lunchHour;
	private int lunchMinute;
	private int dinnerHour;
	private int dinnerMinute;
	private int marginBottom;
	private int lastLon;
	private int lastLat;
	private int pharmacyCount;
	private int pageIndex;
	private int appOpened;
	private boolean currentlyPregnant;
	private int cycleLength;
	private int duration;
	private float maxWaterAmount;
	private float waterSpent;
	private int totalCalories;
	private String lastDate;

	private boolean foodListView;
	private boolean profileCompleted = false;
	private int age;
	private int height;
	private int weight;
	/**
	 * Public fields can be changed by other code without anything being written back to storage.
	 */
	public boolean male;
	public String activityLevel;
	public int activityIndex;
	public String goal;

	public double maxProtein;
	public double maxCarbs;
	public double maxFat;

	/**
	 * Konstruktor
	 * @param context Kontekst
	 */
	public Settings(Context context) {
		// The file name and keys must match SettingsEditor, which writes to the same "nastavitve"
		// file.
		preferences = context.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
		loadSettings();
	}

	public Settings(SharedPreferences preferences) {
		this.preferences = preferences;
		loadSettings();
	}

	/**
	 * Metoda, ki nalozi nastavitve iz shrambe (SharedPreferences)
	 */
	private void loadSettings() {
		// A stored value of another type makes its getter throw ClassCastException. The catch then
		// resets every field, not only the bad one.
		try {
			// breakfastHour
			breakfastHour = preferences.getInt("zajtrkUra", 7);
			breakfastMinute = preferences.getInt("zajtrkMinuta", 30);
			lunchHour = preferences.getInt("kosilokUra", 12);
			lunchMinute = preferences.getInt("kosiloMinuta", 30);
			dinnerHour = preferences.getInt("vecerjaUra", 18);
			dinnerMinute = preferences.getInt("vecerjaMinuta", 30);
			marginBottom = preferences.getInt("margBottom", 0);
			// Coordinates are stored as integer millionths of a degree, as
			// SettingsEditor.setLastLocation writes them: 46.5 degrees is 46500000.
			lastLon = preferences.getInt("zadnjaZnanaLokacijaLON", 15165486);
			lastLat = preferences.getInt("zadnjaZnanaLokacijaLAT", 46645644);
			pharmacyCount = preferences.getInt("steviloVsehLekarn", 303);
			pageIndex = preferences.getInt("indexPodstrani", 2);
			appOpened = preferences.getInt("aplikacijaOdprta", 0);
			// Defaults to true when the key has never been written.
			currentlyPregnant = preferences.getBoolean("trenutnoZagnana", true);
			cycleLength = preferences.getInt("ciklus", 30);
			duration = preferences.getInt("trajanje", 5);
			maxWaterAmount = preferences.getFloat("maxKolicinaVode", (float) 2.0);
			waterSpent = preferences.getFloat("spitihVod", (float) 0.0);
			totalCalories = preferences.getInt("vsehKalorij", 4000);
			// Empty string when no date has been stored.
			lastDate = preferences.getString("datum", "");
			foodListView = preferences.getBoolean("stanjeZivilaListView", false);
			profileCompleted = preferences.getBoolean("izpolnjenProfilKalorij", false);
			age = preferences.getInt("starostProfilKalorije", 13);
			height = preferences.getInt("visinaProfilKalorije", 30);
			weight = preferences.getInt("tezaProfilKalorije", 30);
			male = preferences.getBoolean("moskiProfilKalorij", true);
			activityLevel = preferences.getString("aktivnostGibanjaProfilKalorij", "srednje aktiven");
			activityIndex = preferences.getInt("aktivnostGibanjaIndexProfilKalorij", 0);
			goal = preferences.getString("ciljProfilKalorij", "Ohranjanje teže");

			// Stored as floats, so values come back with float precision.
			maxProtein = preferences.getFloat("maxZauzitihBeljakovin", (float) 0.0);
			maxCarbs = preferences.getFloat("maxZauzitihHidratov", (float) 0.0);
			maxFat = preferences.getFloat("maxZauzitihMascob", (float) 0.0);

		} catch (final Exception e) {
			// Privzete vrednosti
			breakfastHour = 7;
			breakfastMinute = 30;
			lunchHour = 12;
			lunchMinute = 30;
			dinnerHour = 18;
			dinnerMinute = 30;
			marginBottom = 0;
			lastLon = 15165486;
			lastLat = 46645644;
			pharmacyCount = 303;
			pageIndex = 2;
			appOpened = 0;
			currentlyPregnant = true;
			cycleLength = 30;
			duration = 5;
			maxWaterAmount = (float) 2.0;
			waterSpent = (float) 0.0;
			totalCalories = 4000;
			lastDate = "";
			foodListView = false;
			profileCompleted = false;
			age = 13;
			height = 30;
			weight = 30;
			male = true;
			activityLevel = "srednje aktiven";
			activityIndex = 0;
			goal = "Ohranjanje teže";

			maxProtein = 0.0;
			maxCarbs = 0.0;
			maxFat = 0.0;
		}

	}

	/**
	 * Vrne status shranjenega spola v registru
	 * @return true ali false
	 */
	public boolean isGenderSaved() {
		return preferences.getBoolean("shranjenSpol", false);
	}

	/**
	 * Vrne cas zadnje spremembe (podatki osebni v registru)
	 * @return Cas zadnje spremembe (podatkov)
	 */
	public long getLastChange() {
		return preferences.getLong("zadnjaSprememba", 0);
	}

	/**
	 * Vrne status downloada zemljevida
	 * @return true ali false
	 */
	public boolean isMapDownloaded() {
		return preferences.getBoolean("kljucZemljevidDownloadan", false);
	}

	/**
	 * Metoda vrne stevilo vseh kalorij
	 * @return Stevilo vseh kalorij
	 */
	public int getCalories() {
		return totalCalories;
	}

	/**
	 * Vrne, ali je stanje zivil prikazano kot seznam
	 * @return true ali false
	 */
	public boolean isFoodListView() {
		return foodListView;
	}

	/**
	 * Metoda vrne stanje izpolnjenega profila za izracun kalorij
	 * @return Stanje izpolnjenega profila za izracun kalorij
	 */
	public boolean isProfileCompleted() {
		return profileCompleted;
	}

	/**
	 * Metoda vrne starost uporabnika, uporableno v profilu za izracun kalorij
	 * @return Starost uporabnika
	 */
	public int getAge() {
		return age;
	}

	/**
	 * Metoda vrne vnesena visino v profil za izracun kalorij
	 * @return Visina iz profila za izracun kalorij
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Metoda vrne vneseno tezo iz profila za izracun kalorij
	 * @return Teza iz profila za izracun kalorij
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * Metoda vrne nastavitev spola: moski ali zenski
	 * @return true ali false
	 */
	public boolean isMale() {
		return male;
	}

	/**
	 * Metoda vrne cilj (npr. Ohranjanje teze)
	 * @return Cilj
	 */
	public String getGoal() {
		return goal;
	}

	/**
	 * Vrne stopnjo aktivnosti
	 * @return Stopnja aktivnosti v obliki indeksa
	 */
	public int getActivityIndex() {
		return activityIndex;
	}

	public int getAppOpened() {
		return appOpened;
	}

	public int getCycleLength() {
		return cycleLength;
	}

	public int getDuration() {
		return duration;
	}

	public double getMaxCarbs() {
		return maxCarbs;
	}

	public double getMaxFat() {
		return maxFat;
	}

	public double getMaxProtein() {
		return maxProtein;
	}

}
