/*
 * Defines the schema for the log of eaten foods. The database file and its table are both named by
 * TABLE_UPORABLJENA_ZIVILA, at version 1. Besides the name, category and macronutrient columns it
 * has grams, date, meal-label and daily-calorie columns, and no cholesterol column. UsedFoodStore
 * builds every query from these constants.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class UsedFoodDbHelper extends SQLiteOpenHelper
{
    static final String ID = "ID";
    static final String ZIVILO_IME = "ZIVILO_IME";
    static final String ZIVILO_KATEGORIJA = "ZIVILO_KATEGORIJA";
    static final String ZIVILO_MASCOBA = "ZIVILO_MASCOBA";
    static final String ZIVILO_OGLJIKOVI_HIDRATI = "ZIVILO_OGLJIKOVI_HIDRATI";
    static final String ZIVILO_BELJAKOVINE = "ZIVILO_BELJAKOVINE";
    static final String ZIVILO_KALORIJE = "ZIVILO_KALORIJE";
    static final String ZIVILO_GRAMI = "ZIVILO_GRAMI";
    static final String ZIVILO_DATUM = "ZIVILO_DATUM";
    static final String ZIVILO_SKUPNO_OBROK = "ZIVILO_SKUPNO_OBROK";
    static final String ZIVILO_KALORIJ_ZA_DAN = "ZIVILO_KALORIJ_ZA_DAN";


    static final String TABLE_UPORABLJENA_ZIVILA = "UPORABLJENA_ZIVILA";


    public UsedFoodDbHelper(Context context) {
        super(context, TABLE_UPORABLJENA_ZIVILA, null, 1);
    }



    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // ZIVILO_KALORIJ_ZA_DAN is declared without a type, so SQLite keeps each value in the type
        // it was written with. insertUsedFood writes an integer and updateDailyCalories writes
        // text, and both are read back through getString.
        db.execSQL("CREATE TABLE "+TABLE_UPORABLJENA_ZIVILA+
                "("+
                ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                        ZIVILO_IME+" TEXT, "+
                        ZIVILO_KATEGORIJA+" TEXT,"+
                        ZIVILO_MASCOBA+" TEXT, "+
                        ZIVILO_OGLJIKOVI_HIDRATI+" TEXT, "+
                        ZIVILO_BELJAKOVINE+" TEXT, "+
                        ZIVILO_KALORIJE+" TEXT,"+
                        ZIVILO_GRAMI+" TEXT,"+
                        ZIVILO_DATUM+" TEXT,"+
                        ZIVILO_SKUPNO_OBROK+" TEXT,"+
                        ZIVILO_KALORIJ_ZA_DAN+");");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
