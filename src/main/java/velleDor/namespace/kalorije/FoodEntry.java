package velleDor.namespace.kalorije;

/**
 * This is a plain holder for one food or diary row. No setter checks its input, so negative
 * numbers and null strings are kept as given. The calorie figure of a row is its amount.
 */
public class FoodEntry {
	private int id;
	private String name;
	private int dailyCalories;
	private String unit;
	private double carbs;
	private double protein;
	private double fat;
	private int cholesterol;
	private int amount;
	private int grams;
	private String mealType;
	private String date;

	public int getGrams() {
		return grams;
	}

	public void setCarbs(double carbs) {
		this.carbs = carbs;
	}

	public void setGrams(int grams) {
		this.grams = grams;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setProtein(double protein) {
		this.protein = protein;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public int getAmount() {
		return amount;
	}
	public void setFat(double fat) {
		this.fat = fat;
	}
	public void setCholesterol(int cholesterol) {
		this.cholesterol = cholesterol;
	}

	public void setDate(String date) {
		this.date = date;
	}
	public double getCarbs() {
		return carbs;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
	public double getProtein() {
		return protein;
	}

	public void setDailyCalories(int dailyCalories) {
		this.dailyCalories = dailyCalories;
	}
	public double getFat() {
		return fat;
	}
	public String getUnit() {
		return unit;
	}

	public int getCholesterol() {
		return cholesterol;
	}
	public int getId() {
		return id;
	}

	public String getMealType() {
		return mealType;
	}
	public int getDailyCalories() {
		return dailyCalories;
	}
}
