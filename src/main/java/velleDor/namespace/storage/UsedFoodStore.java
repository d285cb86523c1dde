/*
 * Keeps the log of eaten foods in the table that UsedFoodDbHelper defines. Each row records one
 * food with its portion in grams, a date string, a meal label and a calories-per-day figure. open
 * must be called before the other methods, because it creates the writable database they share;
 * close hands it back through the helper. Rows can be fetched all at once, by date, by meal and
 * date, or by ID, or found by name, calorie text and date and then reloaded through findById.
 * Stored numbers are text parsed with Integer.parseInt or Double.parseDouble on every read, so
 * updates must write strings those parsers accept.
 */
package velleDor.namespace.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import velleDor.namespace.kalorije.FoodEntry;

/**
 * database and dbHelper are set only by open, so every method except close needs open to have run
 * first.
 */
public class UsedFoodStore {
    private final Context context;
    private SQLiteDatabase database;
    private UsedFoodDbHelper dbHelper;
    public UsedFoodStore(Context context){
        this.context = context;
    }

    /**
     * Appends one eaten-food record with the caller's ID. insert returns the new row ID, or -1 if
     * SQLite rejects the row. Calories and grams go in as integer text, macronutrients as
     * Double.toString text, and the date and meal label as given.
     */
    public long insertUsedFood(int ID, String name, String category, double fat, double carbohydrates, double protein,
                               int cholesterol, int calories, int grams, String dateAdded, String dinner, int dailyCalories){
        ContentValues newFoodValues = new ContentValues();
        newFoodValues.put(UsedFoodDbHelper.ID, ID);
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_IME, name);
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_KATEGORIJA, category);
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_MASCOBA, Double.toString(fat));
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI, Double.toString(carbohydrates));
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_BELJAKOVINE, Double.toString(protein));
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_KALORIJE, Long.toString(calories));
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_GRAMI, Long.toString(grams));
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_DATUM, dateAdded);
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK, dinner);
        // Unlike the other numbers, this one is put as an int, which the typeless column keeps as
        // an integer; getString later reads it back as text such as "2000".
        newFoodValues.put(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN, dailyCalories);
        return database.insert(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA, null, newFoodValues);
    }

    /**
     * Creates the helper and its writable database, which runs onCreate the first time, and
     * returns this for chaining.
     */
    public UsedFoodStore open() {
        dbHelper = new UsedFoodDbHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    // calories are matched as text
    public FoodEntry findByNameCalorieDate(String name, String calorie, String date){
        // Finds the ID of the first row whose name, calorie text and date all match, then loads
        // that row in full through findById. The calorie must be passed in the exact stored form:
        // "250" matches, "250.0" does not.
        FoodEntry fe = new FoodEntry();
        // Only ID is selected, so the second query in findById is what fills the entry.
        Cursor cursor = database.rawQuery("SELECT ID FROM UPORABLJENA_ZIVILA WHERE ZIVILO_IME =? AND ZIVILO_KALORIJE =? AND ZIVILO_DATUM =?",
                new String[]{String.valueOf(name), String.valueOf(calorie), String.valueOf(date)});
        int idCol = cursor.getColumnIndex(UsedFoodDbHelper.ID);
        cursor.moveToFirst();
        int id = cursor.getInt(idCol);
        cursor.close();
        fe = findById(id);
        return fe;
    }

    /**
     * Returns every record with this meal label on this date, in the order the query yields. No
     * match gives an empty list.
     */
    public List findByMealAndDate(String obrok, String datum){
        List<FoodEntry> fe = new ArrayList<>();

        String[] someColumns= {UsedFoodDbHelper.ID,
                UsedFoodDbHelper.ZIVILO_IME,
                UsedFoodDbHelper.ZIVILO_KATEGORIJA,
                UsedFoodDbHelper.ZIVILO_MASCOBA,
                UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                UsedFoodDbHelper.ZIVILO_BELJAKOVINE,
                UsedFoodDbHelper.ZIVILO_KALORIJE,
                UsedFoodDbHelper.ZIVILO_GRAMI,
                UsedFoodDbHelper.ZIVILO_DATUM,
                UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK,
                UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN};
        // Both values are bound as ? arguments and compared as exact text. The date must therefore
        // use the same string format that insertUsedFood was given.
        String naslov = UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK+"=? AND "+UsedFoodDbHelper.ZIVILO_DATUM+"=? ";
        Cursor cursor = database.query(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA,
                someColumns,
                naslov,
                new String[]{String.valueOf(obrok), String.valueOf(datum)},
                null,
                null,
                null);
        // Column indexes are resolved by name once, before the row loop, so the order of
        // someColumns does not affect the reads.
        int idCol = cursor.getColumnIndex(UsedFoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_BELJAKOVINE);
        int kalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJE);
        int gramiMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_GRAMI);
        int datumMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_DATUM);
        int obrokMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK);
        int dnevneKalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN);
        FoodEntry foodentry;
        if (cursor!=null){
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and the empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                foodentry = new FoodEntry();
                foodentry.setId(cursor.getInt(idCol));
                foodentry.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
                // The calorie text goes to amount and the category to unit, the same mapping
                // FoodStore uses.
                foodentry.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
                foodentry.setUnit(cursor.getString(kategorijaMeno));
                foodentry.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
                foodentry.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
                foodentry.setName(cursor.getString(idMeno));
                foodentry.setGrams(Integer.parseInt(cursor.getString(gramiMeno)));
                foodentry.setDate(cursor.getString(datumMeno));
                foodentry.setMealType(cursor.getString(obrokMeno));
                // Integer.parseInt reads the daily figure whether insertUsedFood stored it as an
                // int or updateDailyCalories stored it as text, provided that text is a whole
                // number such as "1800".
                foodentry.setDailyCalories(Integer.parseInt(cursor.getString(dnevneKalorijeMeno)));
                fe.add(foodentry);
                cursor.moveToNext();
            }
        }else{
            return null;
        }
        return fe;
    }

    /**
     * Loads the record with the given ID, mapping all eleven selected columns onto a new
     * FoodEntry.
     */
    public FoodEntry findById(long id){
        FoodEntry foodentry = new FoodEntry();
        String[] columns= {UsedFoodDbHelper.ID,
                UsedFoodDbHelper.ZIVILO_IME,
                UsedFoodDbHelper.ZIVILO_KATEGORIJA,
                UsedFoodDbHelper.ZIVILO_MASCOBA,
                UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                UsedFoodDbHelper.ZIVILO_BELJAKOVINE,
                UsedFoodDbHelper.ZIVILO_KALORIJE,
                UsedFoodDbHelper.ZIVILO_GRAMI,
                UsedFoodDbHelper.ZIVILO_DATUM,
                UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK,
                UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN};
        Cursor cursor = database.query(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA,
                columns,
                UsedFoodDbHelper.ID+"="+id,
                null,
                null,
                null,
                null);
        int idCol = cursor.getColumnIndex(UsedFoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_BELJAKOVINE);
        int kalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJE);
        int gramiMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_GRAMI);
        int datumMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_DATUM);
        int obrokMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK);
        int dnevneKalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN);

        if (cursor!=null){
            // Only the first row is read. ID is the primary key, so at most one row can match.
            cursor.moveToFirst();
            foodentry.setId(cursor.getInt(idCol));
            foodentry.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
            foodentry.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
            foodentry.setUnit(cursor.getString(kategorijaMeno));
            foodentry.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
            foodentry.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
            foodentry.setName(cursor.getString(idMeno));
            foodentry.setGrams(Integer.parseInt(cursor.getString(gramiMeno)));
            foodentry.setDate(cursor.getString(datumMeno));
            foodentry.setMealType(cursor.getString(obrokMeno));
            foodentry.setDailyCalories(Integer.parseInt(cursor.getString(dnevneKalorijeMeno)));
            cursor.close();
            return foodentry;
        }else{
            return null;
        }
    }

    /**
     * Returns every record whose date text equals datum, across all meals, with the same mapping
     * as findByMealAndDate. No match gives an empty list.
     */
    public List findByDate(String datum){
        List <FoodEntry> fe = new ArrayList<>();

        String[] someColumns= {UsedFoodDbHelper.ID,
                UsedFoodDbHelper.ZIVILO_IME,
                UsedFoodDbHelper.ZIVILO_KATEGORIJA,
                UsedFoodDbHelper.ZIVILO_MASCOBA,
                UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                UsedFoodDbHelper.ZIVILO_BELJAKOVINE,
                UsedFoodDbHelper.ZIVILO_KALORIJE,
                UsedFoodDbHelper.ZIVILO_GRAMI,
                UsedFoodDbHelper.ZIVILO_DATUM,
                UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK,
                UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN};
        String naslov = UsedFoodDbHelper.ZIVILO_DATUM+"=? ";
        Cursor cursor = database.query(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA,
                someColumns,
                naslov,
                new String[]{String.valueOf(datum)},
                null,
                null,
                null);
        int idCol = cursor.getColumnIndex(UsedFoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_BELJAKOVINE);
        int kalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJE);
        int gramiMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_GRAMI);
        int datumMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_DATUM);
        int obrokMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK);
        int dnevneKalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN);
        FoodEntry foodentry;

        if (cursor!=null){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                foodentry = new FoodEntry();
                foodentry.setId(cursor.getInt(idCol));
                foodentry.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
                foodentry.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
                foodentry.setUnit(cursor.getString(kategorijaMeno));
                foodentry.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
                foodentry.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
                foodentry.setName(cursor.getString(idMeno));
                foodentry.setGrams(Integer.parseInt(cursor.getString(gramiMeno)));
                foodentry.setDate(cursor.getString(datumMeno));
                foodentry.setMealType(cursor.getString(obrokMeno));
                foodentry.setDailyCalories(Integer.parseInt(cursor.getString(dnevneKalorijeMeno)));
                fe.add(foodentry);
                cursor.moveToNext();
            }
        }else{
            return null;
        }
        return fe;
    }

    /**
     * Loads the whole log, unfiltered and in query order. An empty table gives an empty list.
     */
    public List findAll(){
        List <FoodEntry> fe = new ArrayList<>();

        String[] someColumns= {UsedFoodDbHelper.ID,
                                UsedFoodDbHelper.ZIVILO_IME,
                                UsedFoodDbHelper.ZIVILO_KATEGORIJA,
                                UsedFoodDbHelper.ZIVILO_MASCOBA,
                                UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                                UsedFoodDbHelper.ZIVILO_BELJAKOVINE,
                                UsedFoodDbHelper.ZIVILO_KALORIJE,
                                    UsedFoodDbHelper.ZIVILO_GRAMI,
                                    UsedFoodDbHelper.ZIVILO_DATUM,
                                    UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK,
                                    UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN};
        Cursor cursor = database.query(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA,
                                        someColumns,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null);
        int idCol = cursor.getColumnIndex(UsedFoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_BELJAKOVINE);
        int kalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJE);
        int gramiMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_GRAMI);
        int datumMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_DATUM);
        int obrokMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK);
        int dnevneKalorijeMeno = cursor.getColumnIndex(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN);
        FoodEntry foodentry;

        if (cursor!=null){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                foodentry = new FoodEntry();
                foodentry.setId(cursor.getInt(idCol));
                foodentry.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
                foodentry.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
                foodentry.setUnit(cursor.getString(kategorijaMeno));
                foodentry.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
                foodentry.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
                foodentry.setName(cursor.getString(idMeno));
                foodentry.setGrams(Integer.parseInt(cursor.getString(gramiMeno)));
                foodentry.setDate(cursor.getString(datumMeno));
                foodentry.setMealType(cursor.getString(obrokMeno));
                foodentry.setDailyCalories(Integer.parseInt(cursor.getString(dnevneKalorijeMeno)));
                fe.add(foodentry);
                cursor.moveToNext();
            }
        }else{
            return null;
        }
        return fe;
    }

    /**
     * Deletes the record with this ID. The ID arrives as text, but the INTEGER-affinity column
     * makes SQLite convert a numeric string such as "7" before comparing, so it matches row 7.
     */
    public void deleteFood(String ID) {
        ContentValues values = new ContentValues();
        database.delete(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA, UsedFoodDbHelper.ID + "=?", new String[]{String.valueOf(ID)});

    }

    /**
     * Overwrites the calorie, gram and three macronutrient values of one record and leaves its
     * name, date, meal and daily figure unchanged. The strings are stored as given. Calories and
     * grams must be whole-number text such as "150", and the other three must parse as doubles;
     * otherwise the find methods throw NumberFormatException when they read that row.
     */
    public void updateFood(String ID, String calories,String grams, String protein, String fat, String carbo) {
        ContentValues values = new ContentValues();
        values.put(UsedFoodDbHelper.ZIVILO_KALORIJE, calories);
        values.put(UsedFoodDbHelper.ZIVILO_GRAMI, grams);
        values.put(UsedFoodDbHelper.ZIVILO_BELJAKOVINE, protein);
        values.put(UsedFoodDbHelper.ZIVILO_MASCOBA, fat);
        values.put(UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI, carbo);

        // Rows are matched by ID with the same text-to-integer conversion as deleteFood. An ID
        // with no row changes nothing.
        database.update(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA, values, UsedFoodDbHelper.ID + "=?", new String[]{String.valueOf(ID)});

    }

    /**
     * Writes the same daily figure into every record of the given date, so all entries of one day
     * share one value. A date with no records changes nothing.
     */
    public void updateDailyCalories(String dailyCalories, String todaysDate) {
        ContentValues values = new ContentValues();
        values.put(UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN, dailyCalories);

        database.update(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA, values, UsedFoodDbHelper.ZIVILO_DATUM + "=?", new String[]{String.valueOf(todaysDate)});
    }

    /**
     * Counts records by walking the cursor row by row. An empty table gives 0, because moveToFirst
     * leaves the cursor after the last row.
     */
    public int count(){
        int counter = 0;
        String[] someColumns= {UsedFoodDbHelper.ID,
                UsedFoodDbHelper.ZIVILO_IME,
                UsedFoodDbHelper.ZIVILO_KATEGORIJA,
                UsedFoodDbHelper.ZIVILO_MASCOBA,
                UsedFoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                UsedFoodDbHelper.ZIVILO_BELJAKOVINE,
                UsedFoodDbHelper.ZIVILO_KALORIJE,
                UsedFoodDbHelper.ZIVILO_GRAMI,
                UsedFoodDbHelper.ZIVILO_DATUM,
                UsedFoodDbHelper.ZIVILO_SKUPNO_OBROK,
                UsedFoodDbHelper.ZIVILO_KALORIJ_ZA_DAN};
        Cursor cur = database.query(UsedFoodDbHelper.TABLE_UPORABLJENA_ZIVILA, someColumns, null, null, null, null, null);
        cur.moveToFirst();

        while (!cur.isAfterLast() ) {
            counter = counter + 1;
            cur.moveToNext();
        }
        return counter;
    }

    /**
     * Closing the helper also closes its database. An exception, such as the one from calling
     * close before open, is logged and not rethrown.
     */
    public void close(){
        try {
            dbHelper.close();
        }catch (Exception e){
            Log.i("NapakaZapiranjeBaze",e.toString());
        }

    }
}
