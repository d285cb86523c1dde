/*
 * Stores records of medicines taken in the seznam_vzetih table of the database that
 * ReminderDbHelper creates. open must run before any insert, query or delete, because they all use
 * the db field it sets, and close releases the helper afterwards. getMedicineNames reads only the
 * ZDRAVILO column, and containsMedicine scans that list.
 */
package velleDor.namespace.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

/**
 * Shramba seznama vzetih zdravil. Beleži zdravilo, zdr, dodatne podatke ter čas
 * 
 */


public class IntakeDatabase {
	
    private final Context context;
	private ReminderDbHelper helper;
	private SQLiteDatabase db;
	
	public IntakeDatabase(Context context)
	{
		this.context=context;
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 on failure. ID is left for SQLite
	 * to assign.
	 */
	public long insertIntake(String zdravilo,String zdravila,String dodatno,String CAS)
	{
		// za ukazi z vnašanjem 
		ContentValues nov_vnos = new ContentValues();
			
		nov_vnos.put("ZDRAVILO", zdravilo);
		nov_vnos.put("ZDR", zdravila);
		nov_vnos.put("DODATNO", dodatno);
		nov_vnos.put("CAS", CAS);


        return db.insert("seznam_vzetih", null, nov_vnos);
    }
	
	/**
	 * Each call builds a new helper and writable database. Returning this allows chaining, as in
	 * new IntakeDatabase(ctx).open().
	 */
	public IntakeDatabase open()
	{
		helper=new ReminderDbHelper(context);
		db= helper.getWritableDatabase();
		
		return this;
	}
	
	/**
	 * Linear, case-sensitive scan of every ZDRAVILO value; an empty table gives false.
	 */
	public  boolean containsMedicine(String zdravilo){
		
		boolean contains=false;
		
        Vector<String> medicines    = getMedicineNames();
        for(int i=0; i<medicines.size();++i){
        	if (medicines.get(i).equals(zdravilo)){
        		contains=true;
        		break;
        	}	
        }
        
        return contains;
        
    }
	
	public void close()
	{
		// Errors while closing are only logged, so close never throws.
		try{
			helper.close();
		}catch(Exception napaka){
			Log.i("NapakaZapiranjeBaze",napaka.toString());
		}
	}
	/**
	 * Returns every row sorted by ZDRAVILO ascending, an empty Vector when the table is empty.
	 */
	public Vector<IntakeRecord> getIntakes(){
		
		Vector<IntakeRecord> vzeti = new Vector<IntakeRecord>();
		
        String[] stolpci    = {
                "ID",
                "ZDRAVILO",
                "ZDR",
                "DODATNO",
                "CAS"
        };
        Cursor c    = this.db.query("seznam_vzetih", stolpci, null, null, null,
                null, "ZDRAVILO ASC");
        
        int idIndex    = c.getColumnIndex("ID");
        int zdravilo_ = c.getColumnIndex("ZDRAVILO");
        int zdravila_ = c.getColumnIndex("ZDR");
        int dodatno_ = c.getColumnIndex("DODATNO");
        int cas_ = c.getColumnIndex("CAS");


        if (c != null) {
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){				
				IntakeRecord vzeti_ = new IntakeRecord(this);
				vzeti_.setId(c.getInt(idIndex));
				// The ZDRAVILO column is stored as the description and ZDR as the medicine name.
				vzeti_.setDescription(c.getString(zdravilo_));
				vzeti_.setMedicineName(c.getString(zdravila_));
				vzeti_.setExtra(c.getString(dodatno_));
				vzeti_.setTime(c.getString(cas_));
				vzeti.add(vzeti_);				
        }
        }
		return vzeti;		
		
	}
    /**
     * Same ascending order as getIntakes. Duplicates are kept.
     */
    public Vector<String> getMedicineNames(){
		
        String[] stolpci    = {
                "ID",
                "ZDRAVILO"
        };
        Cursor c    = this.db.query("seznam_vzetih", stolpci, null, null, null,
                null, "ZDRAVILO ASC");
        
        int zdravilo_ = c.getColumnIndex("ZDRAVILO");

        Vector<String> zivila= new Vector<String>();
        
        if (c != null) {
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){				
				zivila.add(c.getString(zdravilo_));				
        }
        }
		return zivila;		
		
	}
    /**
     * AUTOINCREMENT ids start at 1, so ID>0 matches every row.
     */
    public void deleteAll(){
    	this.db.delete("seznam_vzetih", "ID>0", null);    	
    }

}
