package velleDor.namespace.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Razred za shranjevanje globalnih nastavitev v shrambo (SharedPreferences).
 */
public class SettingsEditor {
	/**
	 * Each setter writes one key with its own editor and commit, so every call is a separate
	 * blocking write.
	 */
	SharedPreferences preferences;

	/**
	 * Konstruktor
	 * @param context Kontekst
	 */
	public SettingsEditor(Context context) {
		// Must use the same file name as Settings, or its reads will not see these writes.
		preferences = context.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
	}

	public SettingsEditor(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void setMedicineTaken() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("dododaja_zdravilo", true);
		// The success result of commit is ignored, here and in every setter below.
		editor.commit();
	}

	/**
	 * Nastavi najvecjo kolicino ogljikovih hidratov
	 *
	 * @param carbs vrednost
	 */
	public void setMaxCarbs(double carbs) {
		SharedPreferences.Editor editor = preferences.edit();
		// Narrowed to float, so the stored value can differ slightly from the double passed in.
		editor.putFloat("maxZauzitihHidratov", (float) carbs);
		editor.commit();
	}

	/**
	 * Nastavi zadnjo znano lokacijo
	 * @param lat Zemljepisna sirina
	 * @param lon Zemljepisna dolzina
	 */
	public void setLastLocation(double lat, double lon) {
		SharedPreferences.Editor editor = preferences.edit();
		// Scaled to millionths of a degree and truncated toward zero: 46.5 becomes 46500000.
		editor.putInt("zadnjaZnanaLokacijaLAT", (int) (lat * 1e6));
		editor.putInt("zadnjaZnanaLokacijaLON", (int) (lon * 1e6));
		editor.commit();
	}

	/**
	 * Nastavi dolzino ciklusa
	 *
	 * @param length Dolzina ciklusa
	 */
	public void setCycleLength(int length) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("ciklus", length);
		editor.commit();
	}

	/**
	 * Nastavi cas zadnje spremembe
	 *
	 * @param time Cas zadnje spremembe
	 */
	public void setLastChange(long time) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("zadnjaSprememba", time);
		editor.commit();
	}

	public void setUrl(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		// The key is the Constants.url text itself, so reassigning Constants.url leaves the stored
		// value under the old key.
		editor.putString(Constants.url, value);
		editor.commit();
	}

	/**
	 * Shrani informacije ce je trenutno zanosen
	 *
	 * @param currentlyPregnant status zanosa
	 */
	public void setCurrentlyPregnant(boolean currentlyPregnant) {
		SharedPreferences.Editor editor = preferences.edit();
		// Settings reads this key as currentlyPregnant, which defaults to true when absent.
		editor.putBoolean("trenutnoZagnana", currentlyPregnant);
		editor.commit();
	}

	/**
	 * Nastavi stopnjo aktivnosti gibanja
	 *
	 * @param activityLevel Stopnja aktivnosti
	 */
	public void setActivityLevel(String activityLevel) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("aktivnostGibanjaProfilKalorij", activityLevel);
		editor.commit();
	}

	/**
	 * Nastavi vrednost spremenljivke foodListView. Ali je "stanje zivila" v Dnevniku
	 * na seznamu ali ikonah
	 * @param boolValue true ali false
	 */
	public void setFoodListView(boolean boolValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("stanjeZivilaListView", boolValue);
		editor.commit();
	}

	/**
	 * Nastavi najvecjo kolicino mascob
	 *
	 * @param fat vrednost
	 */
	public void setMaxFat(double fat) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("maxZauzitihMascob", (float) fat);
		editor.commit();
	}

	/**
	 * Nastavi spremenljivko z zapisom vseh kalorij
	 * @param calories Stevilo vseh kalorij
	 */
	public void setTotalCalories(int calories) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("vsehKalorij", calories);
		editor.commit();
	}

	public boolean isMedicineNotTaken() {
		// True until setMedicineTaken has run; nothing in this class sets the flag back to false.
		return !preferences.getBoolean("dododaja_zdravilo", false);
	}

	/**
	 * Nastavi informacijo, da je spol shranjen
	 *
	 */
	public void setGenderSaved() {
		SharedPreferences.Editor editor = preferences.edit();
		// Only ever sets true; Settings.isGenderSaved reads it live.
		editor.putBoolean("shranjenSpol", true);
		editor.commit();
	}

	/**
	 * Nastavi cilj
	 *
	 * @param conciousGoal Cilj
	 */
	public void setGoal(String conciousGoal) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ciljProfilKalorij", conciousGoal);
		editor.commit();
	}

	/**
	 * Nastavi spremenljivko, da je profil izpolnjen
	 * @param boolValue true ali false
	 */
	public void setProfileCompleted(boolean boolValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("izpolnjenProfilKalorij", boolValue);
		editor.commit();
	}

	/**
	 * Nastavi najvecjo kolicino beljakovin
	 *
	 * @param protein vrednost
	 */
	public void setMaxProtein(double protein) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("maxZauzitihBeljakovin", (float) protein);
		editor.commit();
	}

	public void setAge(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("starostProfilKalorije", value);
		editor.commit();
	}

	/**
	 * Nastavi, da je zemljevid prenesen
	 */
	public void setMapDownloaded() {
		SharedPreferences.Editor editor = preferences.edit();
		// Only ever sets true; Settings.isMapDownloaded reads it live.
		editor.putBoolean("kljucZemljevidDownloadan", true);
		editor.commit();
	}

	public void setMale(boolean male) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("moskiProfilKalorij", male);
		editor.commit();
	}

	public void setHeight(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("visinaProfilKalorije", value);
		editor.commit();
	}

	/**
	 * Nastavi vnesen podatek o tezi
	 *
	 * @param value Teza
	 */
	public void setWeight(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tezaProfilKalorije", value);
		editor.commit();
	}

	/**
	 * Nastavi vrednost indeksa gibanja
	 *
	 * @param activityIndex Indeks aktivnosti
	 */
	public void setActivityIndex(int activityIndex) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("aktivnostGibanjaIndexProfilKalorij", activityIndex);
		editor.commit();
	}

	/**
	 * Nastavi trajanje mesecnice.
	 *
	 * @param duration trajanje mesecnice
	 */
	public void setDuration(int duration) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("trajanje", duration);
		editor.commit();
	}


	/**
	 * Nastavi stanje odprtosti aplikacije
	 *
	 * @param value vrednost
	 */
	public void setAppOpened(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		// Read back through Settings.getAppOpened.
		editor.putInt("aplikacijaOdprta", value);
		editor.commit();
	}

	/**
	 * Nastavi index, ki je trenutno aktiven zaslon
	 *
	 * @param lastViewed Index zadnjega zaslona
	 */
	public void setPageIndex(int lastViewed) {
		SharedPreferences.Editor editor = preferences.edit();
		// Settings loads this key as pageIndex, with default 2.
		editor.putInt("indexPodstrani", lastViewed);
		editor.commit();
	}
}
