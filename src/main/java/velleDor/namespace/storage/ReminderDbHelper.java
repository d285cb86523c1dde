/*
 * SQLiteOpenHelper for the database named OPOZORILA that holds two tables, opozorila and
 * seznam_vzetih. onCreate builds both on first use. onUpgrade drops and rebuilds them whenever the
 * stored version differs, so any version change discards all stored rows.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shrambe opozorila za zdravila. Beleži zdravilo, tip zdravila, interval ter čas trajanja jemanja zdravila
 * 
 */


class ReminderDbHelper extends SQLiteOpenHelper{

	/**
	 * Raising this number makes the platform call onUpgrade on existing databases.
	 */
	private static final int DATABASE_VERSION=5;
	
	public ReminderDbHelper(Context context) {
		super(context,"OPOZORILA",null , DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except ID is TEXT, so times, intervals and flags are stored as strings.
		db.execSQL("CREATE TABLE opozorila(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, TIP_ZDRAVILA TEXT,INTERVAL TEXT, TRAJANJE TEXT, ZACETO TEXT, PREKLICANO TEXT,KDAJ_NAJ_VZAME TEXT,TIP_OPOZORILA TEXT,ZASTAVICA TEXT);");
		db.execSQL("CREATE TABLE seznam_vzetih(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, ZDR TEXT,DODATNO TEXT,CAS TEXT);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// IF EXISTS lets the upgrade run even when a table is missing.
		db.execSQL("DROP TABLE IF EXISTS opozorila;");
		db.execSQL("DROP TABLE IF EXISTS seznam_vzetih;");
		db.execSQL("CREATE TABLE opozorila(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, TIP_ZDRAVILA TEXT,INTERVAL TEXT, TRAJANJE TEXT, ZACETO TEXT, PREKLICANO TEXT,KDAJ_NAJ_VZAME TEXT,TIP_OPOZORILA TEXT,ZASTAVICA TEXT);");
		db.execSQL("CREATE TABLE seznam_vzetih(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, ZDR TEXT,DODATNO TEXT,CAS TEXT);");
	}

}
