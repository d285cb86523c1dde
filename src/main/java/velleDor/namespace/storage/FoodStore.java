/*
 * Reads and writes the food catalogue table that FoodDbHelper defines, turning rows into FoodEntry
 * objects and back. open must run first, because it creates the helper and the writable database
 * that the insert, query and count methods use; close releases them through the helper. Numbers
 * are written as strings into TEXT columns and parsed back on read. The calorie column maps to
 * FoodEntry's amount and the category column to its unit. insertAll loads many entries in one
 * transaction, while count, findAll and getLastId scan the whole table.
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
 * database and dbHelper stay null until open runs, so any insert, query or count before open
 * throws a NullPointerException.
 */
public class FoodStore {
    private final Context context;
    private SQLiteDatabase database;
    private FoodDbHelper dbHelper;
    public FoodStore(Context context){
        this.context = context;
    }

    /**
     * Writes one catalogue row with the caller's ID instead of letting AUTOINCREMENT choose it.
     * insert returns the new row ID, or -1 if the row is rejected, for example because that ID
     * already exists. Fat 3.5 is stored as the text "3.5".
     */
    public long insertFood(int ID, String name, String category, double fat, double carbohydrates, double protein,
                           int cholesterol, int calories){
        ContentValues newFoodValues = new ContentValues();
        newFoodValues.put(FoodDbHelper.ID, ID);
        newFoodValues.put(FoodDbHelper.ZIVILO_IME, name);
        newFoodValues.put(FoodDbHelper.ZIVILO_KATEGORIJA, category);
        // The int is widened, so 250 is stored as "250", which Integer.parseInt reads back in
        // findByName and findAll.
        newFoodValues.put(FoodDbHelper.ZIVILO_KALORIJE, Long.toString(calories));
        newFoodValues.put(FoodDbHelper.ZIVILO_MASCOBA, Double.toString(fat));
        newFoodValues.put(FoodDbHelper.ZIVILO_HOLESTEROL, Integer.toString(cholesterol));
        newFoodValues.put(FoodDbHelper.ZIVILO_BELJAKOVINE, Double.toString(protein));
        newFoodValues.put(FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI, Double.toString(carbohydrates));
        return database.insert(FoodDbHelper.TABLE_ZIVILA, null, newFoodValues);
    }
    /**
     * Asks a new helper for a writable database, which runs onCreate the first time, and returns
     * this so calls can chain as new FoodStore(ctx).open().
     */
    public FoodStore open() {
        dbHelper = new FoodDbHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
    /**
     * Looks up a food by exact name and maps the first matching row onto a new FoodEntry.
     */
    public FoodEntry findByName(String name){
        FoodEntry fe = new FoodEntry();

        String[] someColumns= {FoodDbHelper.ID,
                                FoodDbHelper.ZIVILO_IME,
                                FoodDbHelper.ZIVILO_KATEGORIJA,
                                FoodDbHelper.ZIVILO_MASCOBA,
                                FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                                FoodDbHelper.ZIVILO_BELJAKOVINE,
                                FoodDbHelper.ZIVILO_HOLESTEROL,
                                FoodDbHelper.ZIVILO_KALORIJE};
        // The name is bound as a ? argument, so quotes in it are matched literally; String.valueOf
        // turns a null name into the text "null".
        String naslov = FoodDbHelper.ZIVILO_IME+"=?";
        Cursor cursor = database.query(FoodDbHelper.TABLE_ZIVILA,
                                        someColumns,
                                        naslov,
                                        new String[]{String.valueOf(name)},
                                        null,
                                        null,
                                        null);
        int idCol = cursor.getColumnIndex(FoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_BELJAKOVINE);
        int holesterolMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_HOLESTEROL);
        int kalorijeMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_KALORIJE);
        if (cursor!=null){
            cursor.moveToFirst();
            fe.setId(cursor.getInt(idCol));
            // Each numeric column holds text and is parsed here, so "3.5" written by insertFood
            // becomes 3.5 again.
            fe.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
            fe.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
            fe.setCholesterol(Integer.parseInt(cursor.getString(holesterolMeno)));
            fe.setUnit(cursor.getString(kategorijaMeno));
            fe.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
            fe.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
            fe.setName(cursor.getString(idMeno));
            cursor.close();
            return fe;
        }else{
            return null;
        }
    }
    /**
     * The finally block always ends the transaction. If an insert throws before
     * setTransactionSuccessful, every row of the batch is rolled back; otherwise all rows commit
     * together.
     */
    public void insertAll(List <FoodEntry> foodEntries){
        database.beginTransaction();
        try {
            for (int i = 0; i < foodEntries.size(); i++){
                ContentValues newFoodValues = new ContentValues();
                // insert returns -1 instead of throwing when a row conflicts, so such a row is
                // skipped and the loop goes on.
                newFoodValues.put(FoodDbHelper.ID, foodEntries.get(i).getId());
                newFoodValues.put(FoodDbHelper.ZIVILO_IME, foodEntries.get(i).getName());
                newFoodValues.put(FoodDbHelper.ZIVILO_KATEGORIJA, foodEntries.get(i).getUnit());
                newFoodValues.put(FoodDbHelper.ZIVILO_KALORIJE, Long.toString(foodEntries.get(i).getAmount()));
                newFoodValues.put(FoodDbHelper.ZIVILO_MASCOBA, Double.toString(foodEntries.get(i).getFat()));
                newFoodValues.put(FoodDbHelper.ZIVILO_HOLESTEROL, Integer.toString(foodEntries.get(i).getCholesterol()));
                newFoodValues.put(FoodDbHelper.ZIVILO_BELJAKOVINE, Double.toString(foodEntries.get(i).getProtein()));
                newFoodValues.put(FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI, Double.toString(foodEntries.get(i).getCarbs()));
                database.insert(FoodDbHelper.TABLE_ZIVILA, null, newFoodValues);
            }
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }
    }

    /**
     * Closing the helper closes the database it handed out. Any exception, such as the
     * NullPointerException from calling close before open, is logged and swallowed.
     */
    public void close(){
        try {
            dbHelper.close();
        }catch (Exception e){
            Log.i("NapakaZapiranjeBaze",e.toString());
        }
    }

    /**
     * Counts rows by stepping the cursor one at a time. On an empty table moveToFirst leaves the
     * cursor after the last row, so the loop never runs and 0 is returned.
     */
    public int count(){
        int counter = 0;
        String[] someColumns= {FoodDbHelper.ID,
                               FoodDbHelper.ZIVILO_IME,
                               FoodDbHelper.ZIVILO_KATEGORIJA,
                               FoodDbHelper.ZIVILO_MASCOBA,
                               FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                               FoodDbHelper.ZIVILO_BELJAKOVINE,
                               FoodDbHelper.ZIVILO_HOLESTEROL,
                               FoodDbHelper.ZIVILO_KALORIJE};
        Cursor cur = database.query(FoodDbHelper.TABLE_ZIVILA, someColumns, null, null, null, null, null);
        cur.moveToFirst();

        while (!cur.isAfterLast() ) {
            counter = counter + 1;
            cur.moveToNext();
        }
        return counter;
    }


    /**
     * Loads every row, in the order the unsorted query yields, with the same field mapping as
     * findByName. An empty table gives an empty list.
     */
    public List findAll(){
        List <FoodEntry> fe = null;
        List <FoodEntry> fe2 = new ArrayList<>();

        String[] someColumns= {FoodDbHelper.ID,
                FoodDbHelper.ZIVILO_IME,
                FoodDbHelper.ZIVILO_KATEGORIJA,
                FoodDbHelper.ZIVILO_MASCOBA,
                FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI,
                FoodDbHelper.ZIVILO_BELJAKOVINE,
                FoodDbHelper.ZIVILO_HOLESTEROL,
                FoodDbHelper.ZIVILO_KALORIJE};
        Cursor cursor = database.query(FoodDbHelper.TABLE_ZIVILA,
                                        someColumns,
                                        null,null,null,null,null);

        int idCol = cursor.getColumnIndex(FoodDbHelper.ID);
        int idMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_IME);
        int kategorijaMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_KATEGORIJA);
        int mascobeMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_MASCOBA);
        int ogljikoviMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_OGLJIKOVI_HIDRATI);
        int beljakoviMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_BELJAKOVINE);
        int holesterolMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_HOLESTEROL);
        int kalorijeMeno = cursor.getColumnIndex(FoodDbHelper.ZIVILO_KALORIJE);
        FoodEntry foodentry;
        if (cursor!=null){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                foodentry = new FoodEntry();
                foodentry.setId(cursor.getInt(idCol));
                foodentry.setFat(Double.parseDouble(cursor.getString(mascobeMeno)));
                foodentry.setAmount(Integer.parseInt(cursor.getString(kalorijeMeno)));
                foodentry.setCholesterol(Integer.parseInt(cursor.getString(holesterolMeno)));
                foodentry.setUnit(cursor.getString(kategorijaMeno));
                foodentry.setCarbs(Double.parseDouble(cursor.getString(ogljikoviMeno)));
                foodentry.setProtein(Double.parseDouble(cursor.getString(beljakoviMeno)));
                foodentry.setName(cursor.getString(idMeno));
                fe2.add(foodentry);
                cursor.moveToNext();
            }
            fe = fe2;
        }
        return fe;
    }

    /**
     * Returns the ID of the last food findAll returns, or 0 when the table is empty.
     */
    public int getLastId(){
        List <FoodEntry> fe = findAll();
        // If the IDs come back as 1, 2 and 5 in that order, the result is 5. The value follows
        // query order, not the largest ID.
        return fe.size() == 0 ? 0 : fe.get(fe.size() - 1).getId();
    }
}
