/*
 * Creates and versions the SQLite database that holds one row per calendar day, keyed by an
 * autoincrement ID and grouped by a cycle ID; the calendar DAO opens it through this helper.
 */
package velleDor.namespace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CalendarDbHelper extends SQLiteOpenHelper {

	public CalendarDbHelper(Context context) {
		// Database name and schema version 1; raising the version number makes SQLite call
		// onUpgrade.
		super(context, "MENSTRUALNI_KOLEDAR", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE menstrualni_koledar("
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "DAN INTEGER, "
				+ "MESEC INTEGER," + "LETO INTEGER, "
				+ "MOC_BOLECIN INTEGER, " + "MOC_MENSTRUACIJE INTEGER, "
				+ "STATUS INTEGER,"
				+ "ZACETO INTEGER,"
				+ "ID_MENSTRUACIJE INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Upgrading drops the table, so every stored day is lost and the same schema is rebuilt
		// empty.
		String sql = "DROP TABLE IF EXISTS menstrualni_koledar";
		database.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS menstrualni_koledar("
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "DAN INTEGER, "
				+ "MESEC INTEGER," + "LETO INTEGER, "
				+ "MOC_BOLECIN INTEGER, " + "MOC_MENSTRUACIJE INTEGER, "
				+ "STATUS INTEGER,";
		sql += "ZACETO INTEGER,";
		sql += "ID_MENSTRUACIJE INTEGER);";

		database.execSQL(sql);
	}

}
