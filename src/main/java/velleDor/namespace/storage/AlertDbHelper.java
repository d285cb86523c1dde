/*
 * Defines a SQLite database with two tables, opozorila and seznam_vzetih, creating both on first
 * open and dropping and recreating them on a version upgrade, so an upgrade discards every stored
 * row.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database alertdbhelper.
 * 
 * Implements creating and updating database.
 *
 */
class AlertDbHelper extends SQLiteOpenHelper {

	/**
	 * Creates new alert database helper.
	 * @param context
	 */
	public AlertDbHelper(Context context) {
		// Raising the version above 5 makes SQLiteOpenHelper call onUpgrade on existing installs,
		// which empties both tables.
		super(context, "OPOZORILA", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except ID is TEXT, so numbers are stored as strings.
		db.execSQL("CREATE TABLE opozorila(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, TIP_ZDRAVILA TEXT,INTERVAL TEXT, TRAJANJE TEXT, ZACETO TEXT, PREKLICANO TEXT,KDAJ_NAJ_VZAME TEXT,TIP_OPOZORILA TEXT,ZASTAVICA TEXT);");
		db.execSQL("CREATE TABLE seznam_vzetih(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, ZDR TEXT,DODATNO TEXT,CAS TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		//Reminder
		db.execSQL("DROP TABLE IF EXISTS opozorila;");
		//Medicine
		db.execSQL("DROP TABLE IF EXISTS seznam_vzetih;");
		
		// These statements must match onCreate exactly, so any schema change has to be made in
		// both places.
		db.execSQL("CREATE TABLE opozorila(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, TIP_ZDRAVILA TEXT,INTERVAL TEXT, TRAJANJE TEXT, ZACETO TEXT, PREKLICANO TEXT,KDAJ_NAJ_VZAME TEXT,TIP_OPOZORILA TEXT,ZASTAVICA TEXT);");
		db.execSQL("CREATE TABLE seznam_vzetih(ID INTEGER PRIMARY KEY AUTOINCREMENT, ZDRAVILO TEXT, ZDR TEXT,DODATNO TEXT,CAS TEXT);");
	}
	
	
	

}
