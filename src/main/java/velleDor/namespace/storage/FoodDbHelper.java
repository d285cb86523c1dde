/*
 * Defines the SQLite schema for the food catalogue. The database file and its single table are
 * both named by TABLE_ZIVILA, at version 1. FoodStore builds every query from these column-name
 * constants, so renaming one here changes the column all of those queries refer to.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class FoodDbHelper extends SQLiteOpenHelper
{
    static final String ID = "ID";
    static final String ZIVILO_IME = "ZIVILO_IME";
    static final String ZIVILO_KATEGORIJA = "ZIVILO_KATEGORIJA";
    static final String ZIVILO_MASCOBA = "ZIVILO_MASCOBA";
    static final String ZIVILO_OGLJIKOVI_HIDRATI = "ZIVILO_OGLJIKOVI_HIDRATI";
    static final String ZIVILO_BELJAKOVINE = "ZIVILO_BELJAKOVINE";
    static final String ZIVILO_HOLESTEROL = "ZIVILO_HOLESTEROL";
    static final String ZIVILO_KALORIJE = "ZIVILO_KALORIJE";


    static final String TABLE_ZIVILA = "ZIVILA";


    public FoodDbHelper(Context context) {
        super(context, TABLE_ZIVILA, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // Every column except ID is declared TEXT, so numbers are stored as strings and FoodStore
        // parses them back on each read.
        db.execSQL("CREATE TABLE "+TABLE_ZIVILA+
                "("+
                ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ZIVILO_IME+" TEXT, "+
                ZIVILO_KATEGORIJA+" TEXT,"+
                ZIVILO_MASCOBA+" TEXT, "+
                ZIVILO_OGLJIKOVI_HIDRATI+" TEXT, "+
                ZIVILO_BELJAKOVINE+" TEXT, "+
                ZIVILO_HOLESTEROL+" TEXT,"+
                ZIVILO_KALORIJE+" TEXT);");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

    }
}
