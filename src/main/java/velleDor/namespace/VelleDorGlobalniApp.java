/*
 * Keeps app-wide state in the Application object, which Android creates once per process and which
 * any component can reach through getApplication. The state covers user details, flags, current
 * selections and shared data sets, each behind plain getters and setters. Values live in memory
 * only and start at Java defaults (null, false or 0), except currentScreen. Setters store the
 * given reference without checks, and getters return that same reference, so a caller that changes
 * a returned collection changes the shared one.
 */
package velleDor.namespace;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import velleDor.namespace.core.Contraception;
import velleDor.namespace.core.Notice;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.kalorije.FoodEntry;
import velleDor.namespace.ui.AdHandler;
import velleDor.namespace.util.UserData;

public class VelleDorGlobalniApp extends Application {
	private String userId;
	private String userName;
	private String userEmail;
	private String userToken;
	private String userRole;
	private String locale;
	private boolean loggedIn;
	private boolean adsEnabled;	
	private boolean online;
	/**
	 * The explicit false matches the Java default; setDebugMode is the only way to turn it on.
	 */
	private boolean debugMode=false;
	private int cycleLength;
	private int pageIndex;
	private Contraception contraception;
	private UserData userData;
	private Pharmacy selectedPharmacy;
	private Vector items;
	private List history;
	/**
	 * setSymptoms replaces this reference, while symptomsLoaded is a separate flag that
	 * setSymptoms does not update, so the two can disagree unless both setters are called.
	 */
	private HashMap symptoms;
	private Reminder reminder;
	private Notice notice;
	/**
	 * Package-visible as well as reachable through getCalorieModel, so classes in this package can
	 * also read or assign it directly.
	 */
	FoodEntry calorieModel;
	private AdHandler adHandler;
	private boolean symptomsLoaded;
	private boolean editMode;
	private boolean foodListLoaded;
	private boolean selectingFood;
	/** A picker dialog was confirmed (OK) rather than backed out of. */
	private boolean confirmed;
	/** The text a picker dialog shows for its choice. */
	private String summary;
	/**
	 * Null until setWebPageUrl is called.
	 */
	private String webPageUrl;
	/** Calorie screens: the food, its kcal, the meal, the day and the screen that asked. */
	private String selectedFood;
	/**
	 * 0 until setCalories is called; only whole numbers can be stored.
	 */
	private int calories;
	private String mealType;
	private String selectedDate;
	/**
	 * Starts as the text "null", not a null reference, so a check for == null is false unless
	 * setCurrentScreen(null) has been called.
	 */
	private String currentScreen = "null";
	/**
	 * Like the other flags, it stays set until a caller resets it; nothing in this class clears
	 * it.
	 */
	private boolean entryAdded;
	
	
	 /**
	  * Only calls the framework method, so every field keeps its declared initial value at
	  * startup.
	  */
	 @Override
	    public void onCreate() {
	        super.onCreate();
	    }
	 
	 public void setPageIndex(int pageIndex)
	 {
		 this.pageIndex=pageIndex;
	 }

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSymptoms(HashMap symptoms) {
		this.symptoms = symptoms;
	}

	public void setHistory(List history) {
		this.history = history;
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	public void setSelectedPharmacy(Pharmacy selectedPharmacy) {
		this.selectedPharmacy = selectedPharmacy;
	}

	public void setContraception(Contraception contraception) {
		this.contraception = contraception;
	}

	public void setReminder(Reminder reminder) {
		this.reminder = reminder;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public void setCalorieModel(FoodEntry calorieModel) {
		this.calorieModel = calorieModel;
	}

	public void setAdsEnabled(boolean adsEnabled) {
		this.adsEnabled = adsEnabled;
	}
	 
	 public boolean isAdsEnabled()
	 {
		 return adsEnabled;
	 }

	public HashMap getSymptoms() {
		return symptoms;
	}

	public void setCycleLength(int cycleLength) {
		this.cycleLength = cycleLength;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public Contraception getContraception() {
		return contraception;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	
    public void setDebugMode(boolean debugMode){
    	this.debugMode=debugMode;
    }

	public String getUserName() {
		return userName;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public boolean isLoggedIn()
	{
		return loggedIn;
	}
	
	public String getUserEmail()
	{
		return userEmail;
	}
	
	
	/**
	 * 0 until setCycleLength is called. Nothing in this class reads the cycle length stored in
	 * preferences, so the two values are not kept in step here.
	 */
	public int getCycleLength()
	{
		return cycleLength;
	}

	public Pharmacy getSelectedPharmacy() {
		return selectedPharmacy;
	}

	public Notice getNotice() {
		return notice;
	}

	public Reminder getReminder() {
		return reminder;
	}

	public String getUserToken() {
		return userToken;
	}

	public FoodEntry getCalorieModel() {
		return calorieModel;
	}

	public String getLocale() {
		return locale;
	}
	
	public boolean isDebugMode(){
		return debugMode;
	}

	public void setAdHandler(AdHandler adHandler) {
		this.adHandler = adHandler;
	}

	public void setSymptomsLoaded(boolean symptomsLoaded) {
		this.symptomsLoaded = symptomsLoaded;
	}

	/**
	 * Returns the flag only; it does not check whether the symptoms map is null.
	 */
	public boolean areSymptomsLoaded() {
		return symptomsLoaded;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setFoodListLoaded(boolean foodListLoaded) {
		this.foodListLoaded = foodListLoaded;
	}

	public void setSelectingFood(boolean selectingFood) {
		this.selectingFood = selectingFood;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * False until setConfirmed(true) is called, and it stays true until it is reset.
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setWebPageUrl(String webPageUrl) {
		this.webPageUrl = webPageUrl;
	}

	public String getWebPageUrl() {
		return webPageUrl;
	}

	public void setSelectedFood(String selectedFood) {
		this.selectedFood = selectedFood;
	}

	public String getSelectedFood() {
		return selectedFood;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getCalories() {
		return calories;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}

	public String getMealType() {
		return mealType;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public void setCurrentScreen(String currentScreen) {
		this.currentScreen = currentScreen;
	}

	public String getCurrentScreen() {
		return currentScreen;
	}

	public void setEntryAdded(boolean entryAdded) {
		this.entryAdded = entryAdded;
	}

	public boolean isEntryAdded() {
		return entryAdded;
	}

}
