package velleDor.namespace.kalorije;

/**
 * This is a plain holder for one food or diary row. No setter checks its input, so negative
 * numbers and null strings are kept as given. Amount and calories are separate fields;
 * CustomFoodSaveClick puts the calorie figure into amount.
 */
public class FoodEntry {
	private int id;
	private String name;
	private int grams;
	private String unit;
	private double protein;
	private double fat;
	private double carbs;
	private int calories;
	private int amount;
	private int position;
	private String mealType;
	private String note;

	public int getPosition() {
		return position;
	}

	public void setProtein(double protein) {
		this.protein = protein;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setFat(double fat) {
		this.fat = fat;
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
	public void setCarbs(double carbs) {
		this.carbs = carbs;
	}
	public void setCalories(int calories) {
		this.calories = calories;
	}

	public void setNote(String note) {
		this.note = note;
	}
	public double getProtein() {
		return protein;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
	public double getFat() {
		return fat;
	}

	public void setGrams(int grams) {
		this.grams = grams;
	}
	public double getCarbs() {
		return carbs;
	}
	public String getUnit() {
		return unit;
	}

	public int getCalories() {
		return calories;
	}
	public int getId() {
		return id;
	}

	public String getMealType() {
		return mealType;
	}
	public int getGrams() {
		return grams;
	}
}
