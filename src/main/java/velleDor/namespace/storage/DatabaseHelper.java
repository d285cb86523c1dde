/*
 * Defines the one SQLite table that holds pharmacy rows. SQLiteOpenHelper calls onCreate when the
 * database file is new and onUpgrade when its stored version is below DATABASE_VERSION, and the
 * KEY_ constants give PharmacyStore the column names for both its reads and its writes.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private, so only classes in this package, such as PharmacyStore, can open the database
 * through it.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The string value, not the field name, is the column name that SQL sees. PharmacyStore also
     * writes id, ime, ulica and celi_naslov literally in its WHERE clauses, so a changed value
     * must be changed there too.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "ime";
    public static final String KEY_STREET = "ulica";
    public static final String KEY_PHONE_STRING = "posta";
    public static final String KEY_PHONE = "strTelefon";
    public static final String KEY_WEBSITE = "telefon";
    public static final String KEY_EMAIL = "spletnaStran";
    public static final String KEY_OPOMBE = "opombe";
    public static final String KEY_LATITUDE = "email";
    public static final String KEY_LONGITUDE = "zSirina";
    public static final String KEY_ISOPEN = "zDolzina";
    public static final String KEY_MONDAY = "dezurna";
    public static final String KEY_TUESDAY = "pon";
    public static final String KEY_WEDNESDAY = "tor";
    public static final String KEY_THURSDAY = "sre";
    public static final String KEY_FRIDAY = "cet";
    public static final String KEY_SATURDAY = "pet";
    public static final String KEY_SUNDAY = "sob";
    public static final String KEY_EXTRA = "celi_naslov";
    public static final String KEY_SATURDAY_NED = "ned";

    /**
     * Raising DATABASE_VERSION makes onUpgrade run on existing databases, which discards every
     * stored row.
     */
    public static final String DATABASE_NAME = "LEKARNE";
    public static final String DATABASE_TABLE = "tabela_lekarne";
    public static final int DATABASE_VERSION = 2;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT with no primary key or unique constraint, so duplicate rows are
        // accepted and numbers such as coordinates are kept as strings. The column order here
        // differs from the order of the constants, which is harmless because readers look columns
        // up by name.
        db.execSQL("CREATE TABLE " + DATABASE_TABLE + "(" +
                KEY_ID + " TEXT, " +
                KEY_NAME + " TEXT, " +
                KEY_PHONE_STRING + " TEXT," +
                KEY_STREET + " TEXT, " +
                KEY_PHONE + " TEXT, " +
                KEY_WEBSITE + " TEXT, " +
                KEY_EMAIL + " TEXT, " +
                KEY_LATITUDE + " TEXT," +
                KEY_LONGITUDE + " TEXT," +
                KEY_ISOPEN + " TEXT," +
                KEY_MONDAY + " \tTEXT," +
                KEY_TUESDAY + " TEXT," +
                KEY_WEDNESDAY + " TEXT," +
                KEY_THURSDAY + " TEXT," +
                KEY_FRIDAY + " TEXT," +
                KEY_SATURDAY + " TEXT," +
                KEY_SUNDAY + " TEXT," +
                KEY_SATURDAY_NED +" TEXT,"+
                KEY_OPOMBE + " TEXT," +
                KEY_EXTRA + " TEXT" +

                ");"
                );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows and rebuilds it with the same statement as onCreate,
        // whatever oldVersion and newVersion are, so the two statements must be edited together.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        db.execSQL("CREATE TABLE " + DATABASE_TABLE + "(" +
                KEY_ID + " TEXT, " +
                KEY_NAME + " TEXT, " +
                KEY_PHONE_STRING + " TEXT," +
                KEY_STREET + " TEXT, " +
                KEY_PHONE + " TEXT, " +
                KEY_WEBSITE + " TEXT, " +
                KEY_EMAIL + " TEXT, " +
                KEY_LATITUDE + " TEXT," +
                KEY_LONGITUDE + " TEXT," +
                KEY_ISOPEN + " TEXT," +
                KEY_MONDAY + " \tTEXT," +
                KEY_TUESDAY + " TEXT," +
                KEY_WEDNESDAY + " TEXT," +
                KEY_THURSDAY + " TEXT," +
                KEY_FRIDAY + " TEXT," +
                KEY_SATURDAY + " TEXT," +
                KEY_SUNDAY + " TEXT," +
                KEY_SATURDAY_NED +" TEXT,"+
                KEY_OPOMBE + " TEXT," +
                KEY_EXTRA + " TEXT" +

                ");"
        );

    }

}
