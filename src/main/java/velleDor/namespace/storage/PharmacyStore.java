/*
 * Stores Pharmacy objects as rows of the pharmacy table and rebuilds them from those rows. A
 * caller constructs the store, calls open() to get a writable database, then uses insertAll,
 * deleteAll and the find methods, and finally close(). Every query method builds the same
 * column-index map and fills a Pharmacy through the same setter for each column that insertAll
 * reads from with the matching getter, so a saved object reads back into the same properties. The
 * single-row lookups return the first matching row or null, while findAll returns every row
 * stamped with the caller's coordinates.
 */
package velleDor.namespace.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import velleDor.namespace.core.Pharmacy;

import java.util.Vector;

public class PharmacyStore {
    /**
     * Used only by open() to build the helper.
     */
    private final Context context;
    /**
     * Both stay null until open() runs, so every method other than the constructor and close()
     * needs open() first. After close() they point at a closed database until open() is called
     * again.
     */
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public PharmacyStore(Context context) {
        this.context = context;
    }

    /**
     * Reads every row in whatever order SQLite returns, since the query has no ORDER BY, and
     * returns a raw Vector of Pharmacy. The arguments neither filter nor sort. They are copied
     * onto each Pharmacy, latitude as X and longitude as Y, so findAll(46.05, 14.5) gives every
     * entry X = 46.05 and Y = 14.5.
     */
    public Vector findAll(double latitude, double longitude) {
        Vector pharmacies = new Vector();
        Cursor cursor = database.rawQuery("SELECT * FROM tabela_lekarne", null);
        // Indexes are found by column name, so they do not depend on the column order in CREATE
        // TABLE. Each variable is tied to its setter by the constant it was built from, not by its
        // own name. For example, websiteIndex reads the KEY_PHONE column, which insertAll fills
        // from getWebsite.
        final int idIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ID);
        final int nameIndex = cursor.getColumnIndex(DatabaseHelper.KEY_NAME);
        final int streetIndex = cursor.getColumnIndex(DatabaseHelper.KEY_STREET);
        final int phoneIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE_STRING);
        final int websiteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE);
        final int noteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEBSITE);
        final int openingHoursIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EMAIL);
        final int mobileIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LATITUDE);
        final int faxIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LONGITUDE);
        final int isOpenIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ISOPEN);
        final int emailIndex = cursor.getColumnIndex(DatabaseHelper.KEY_MONDAY);
        final int descriptionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TUESDAY);
        final int postcodeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEDNESDAY);
        final int countryIndex = cursor.getColumnIndex(DatabaseHelper.KEY_THURSDAY);
        final int regionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_FRIDAY);
        final int cityIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY);
        final int districtIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SUNDAY);
        final int nedIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY_NED);
        final int opombeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_OPOMBE);
        final int extraIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EXTRA);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty Vector is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Pharmacy pharmacy = new Pharmacy();
            pharmacy.setRankText(cursor.getString(idIndex));
            pharmacy.setName(cursor.getString(nameIndex));
            pharmacy.setAddress(cursor.getString(streetIndex));
            pharmacy.setPhone(cursor.getString(phoneIndex));
            pharmacy.setWebsite(cursor.getString(websiteIndex));
            pharmacy.setNote(cursor.getString(noteIndex));
            pharmacy.setOpeningHours(cursor.getString(openingHoursIndex));
            pharmacy.setFax(cursor.getString(mobileIndex));
            pharmacy.setLatitudeText(cursor.getString(faxIndex));
            pharmacy.setLongitudeText(cursor.getString(isOpenIndex));
            // The KEY_MONDAY column holds the "1" or "0" that insertAll derives from isOpen,
            // handed over here as text.
            pharmacy.setOpenText(cursor.getString(emailIndex));
            pharmacy.setDistrict(cursor.getString(descriptionIndex));
            pharmacy.setCity(cursor.getString(postcodeIndex));
            pharmacy.setPostcode(cursor.getString(countryIndex));
            pharmacy.setRegion(cursor.getString(regionIndex));
            pharmacy.setCountry(cursor.getString(cityIndex));
            pharmacy.setEmail(cursor.getString(districtIndex));
            pharmacy.setMobile(cursor.getString(nedIndex));
            pharmacy.setDescription(cursor.getString(opombeIndex));
            pharmacy.setExtra(cursor.getString(extraIndex));
            pharmacy.setY(longitude);
            pharmacy.setX(latitude);

            pharmacies.add(pharmacy);
            cursor.moveToNext();
        }
        cursor.close();
        return pharmacies;
    }

    /**
     * Creates the helper and opens the database for writing, which first runs
     * DatabaseHelper.onCreate or onUpgrade when the file is new or older. It returns this so that
     * construction and opening can be chained, as in new PharmacyStore(context).open().
     */
    public PharmacyStore open() {
        this.helper = new DatabaseHelper(context);
        this.database = this.helper.getWritableDatabase();
        return this;
    }

    /**
     * Matches the id column, which insertAll fills with the string form of getRank, so the
     * argument must be in that same text form. String.valueOf turns a null argument into the
     * string "null", which is then matched literally. Only the first matching row is used, because
     * the table allows duplicates. X and Y are set to 0 because no position is supplied.
     */
    public Pharmacy findById(String pharmacyId) {
        Pharmacy pharmacy = new Pharmacy();
        Cursor cursor = database.rawQuery("SELECT * FROM tabela_lekarne WHERE id = ?",
                new String[]{String.valueOf(pharmacyId)});
        final int idIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ID);
        final int nameIndex = cursor.getColumnIndex(DatabaseHelper.KEY_NAME);
        final int streetIndex = cursor.getColumnIndex(DatabaseHelper.KEY_STREET);
        final int phoneIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE_STRING);
        final int websiteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE);
        final int noteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEBSITE);
        final int openingHoursIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EMAIL);
        final int mobileIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LATITUDE);
        final int faxIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LONGITUDE);
        final int isOpenIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ISOPEN);
        final int emailIndex = cursor.getColumnIndex(DatabaseHelper.KEY_MONDAY);
        final int descriptionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TUESDAY);
        final int postcodeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEDNESDAY);
        final int countryIndex = cursor.getColumnIndex(DatabaseHelper.KEY_THURSDAY);
        final int regionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_FRIDAY);
        final int cityIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY);
        final int districtIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SUNDAY);
        final int nedIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY_NED);
        final int opombeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_OPOMBE);
        final int extraIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EXTRA);
        // moveToFirst is false when nothing matched. The Pharmacy created above is then dropped
        // and null is returned.
        if (cursor.moveToFirst()) {
            pharmacy.setRankText(cursor.getString(idIndex));
            pharmacy.setName(cursor.getString(nameIndex));
            pharmacy.setAddress(cursor.getString(streetIndex));
            pharmacy.setPhone(cursor.getString(phoneIndex));
            pharmacy.setWebsite(cursor.getString(websiteIndex));
            pharmacy.setNote(cursor.getString(noteIndex));
            pharmacy.setOpeningHours(cursor.getString(openingHoursIndex));
            pharmacy.setFax(cursor.getString(mobileIndex));
            pharmacy.setLatitudeText(cursor.getString(faxIndex));
            pharmacy.setLongitudeText(cursor.getString(isOpenIndex));
            pharmacy.setOpenText(cursor.getString(emailIndex));
            pharmacy.setDistrict(cursor.getString(descriptionIndex));
            pharmacy.setCity(cursor.getString(postcodeIndex));
            pharmacy.setPostcode(cursor.getString(countryIndex));
            pharmacy.setRegion(cursor.getString(regionIndex));
            pharmacy.setCountry(cursor.getString(cityIndex));
            pharmacy.setEmail(cursor.getString(districtIndex));
            pharmacy.setMobile(cursor.getString(nedIndex));
            pharmacy.setDescription(cursor.getString(opombeIndex));
            pharmacy.setExtra(cursor.getString(extraIndex));
            pharmacy.setY(0);
            pharmacy.setX(0);
        } else {
            pharmacy = null;
        }
        cursor.close();
        return pharmacy;
    }

    /**
     * Needs an exact match on both the ime and ulica columns, which insertAll fills from getName
     * and getAddress. SQLite compares TEXT with binary collation by default, so case and spacing
     * must agree. As with findById, the first match is returned or null if there is none, and X
     * and Y are 0.
     */
    public Pharmacy findByNameAndStreet(String pharmacyName, String streetName) {
        Pharmacy pharmacy = new Pharmacy();
        Cursor cursor = database.rawQuery("SELECT * FROM tabela_lekarne WHERE ime = ? AND ulica = ?",
                new String[]{String.valueOf(pharmacyName), String.valueOf(streetName)});
        final int idIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ID);
        final int nameIndex = cursor.getColumnIndex(DatabaseHelper.KEY_NAME);
        final int streetIndex = cursor.getColumnIndex(DatabaseHelper.KEY_STREET);
        final int phoneIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE_STRING);
        final int websiteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE);
        final int noteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEBSITE);
        final int openingHoursIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EMAIL);
        final int mobileIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LATITUDE);
        final int faxIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LONGITUDE);
        final int isOpenIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ISOPEN);
        final int emailIndex = cursor.getColumnIndex(DatabaseHelper.KEY_MONDAY);
        final int descriptionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TUESDAY);
        final int postcodeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEDNESDAY);
        final int countryIndex = cursor.getColumnIndex(DatabaseHelper.KEY_THURSDAY);
        final int regionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_FRIDAY);
        final int cityIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY);
        final int districtIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SUNDAY);
        final int nedIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY_NED);
        final int opombeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_OPOMBE);
        final int extraIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EXTRA);
        if (cursor.moveToFirst()) {
            pharmacy.setRankText(cursor.getString(idIndex));
            pharmacy.setName(cursor.getString(nameIndex));
            pharmacy.setAddress(cursor.getString(streetIndex));
            pharmacy.setPhone(cursor.getString(phoneIndex));
            pharmacy.setWebsite(cursor.getString(websiteIndex));
            pharmacy.setNote(cursor.getString(noteIndex));
            pharmacy.setOpeningHours(cursor.getString(openingHoursIndex));
            pharmacy.setFax(cursor.getString(mobileIndex));
            pharmacy.setLatitudeText(cursor.getString(faxIndex));
            pharmacy.setLongitudeText(cursor.getString(isOpenIndex));
            pharmacy.setOpenText(cursor.getString(emailIndex));
            pharmacy.setDistrict(cursor.getString(descriptionIndex));
            pharmacy.setCity(cursor.getString(postcodeIndex));
            pharmacy.setPostcode(cursor.getString(countryIndex));
            pharmacy.setRegion(cursor.getString(regionIndex));
            pharmacy.setCountry(cursor.getString(cityIndex));
            pharmacy.setEmail(cursor.getString(districtIndex));
            pharmacy.setMobile(cursor.getString(nedIndex));
            pharmacy.setDescription(cursor.getString(opombeIndex));
            pharmacy.setExtra(cursor.getString(extraIndex));
            pharmacy.setY(0);
            pharmacy.setX(0);
        } else {
            pharmacy = null;
        }
        cursor.close();
        return pharmacy;
    }

    /**
     * Appends one row per element without removing existing rows, so calling it twice stores every
     * pharmacy twice unless deleteAll runs in between. All inserts share one transaction, and
     * setTransactionSuccessful is reached only after the loop. An exception, such as a
     * ClassCastException from an element that is not a Pharmacy, therefore makes endTransaction
     * roll back the whole batch. A row that insert cannot add returns -1 without throwing, so it
     * does not stop the batch. An empty Vector commits nothing.
     */
    public void insertAll(Vector pharmacies) {
        database.beginTransaction();
        try {
            for (int index = 0; index < pharmacies.size(); ++index) {
                ContentValues values = new ContentValues();
                // Rank, latitude and longitude are turned into strings by concatenation because
                // every column is TEXT. findById must then be given the id in this text form.
                values.put(DatabaseHelper.KEY_ID, "" + ((Pharmacy) pharmacies.get(index)).getRank());
                values.put(DatabaseHelper.KEY_NAME, ((Pharmacy) pharmacies.get(index)).getName());
                values.put(DatabaseHelper.KEY_STREET, ((Pharmacy) pharmacies.get(index)).getAddress());
                values.put(DatabaseHelper.KEY_PHONE_STRING, ((Pharmacy) pharmacies.get(index)).getPhone());
                values.put(DatabaseHelper.KEY_PHONE, ((Pharmacy) pharmacies.get(index)).getWebsite());
                values.put(DatabaseHelper.KEY_WEBSITE, ((Pharmacy) pharmacies.get(index)).getNote());
                values.put(DatabaseHelper.KEY_EMAIL, ((Pharmacy) pharmacies.get(index)).getOpeningHours());
                values.put(DatabaseHelper.KEY_LATITUDE, ((Pharmacy) pharmacies.get(index)).getFax());
                // The latitude goes into the KEY_LONGITUDE column and the longitude into
                // KEY_ISOPEN. The read methods take those same columns into setLatitudeText and
                // setLongitudeText, so the round trip keeps each value in its property.
                values.put(DatabaseHelper.KEY_LONGITUDE, "" + ((Pharmacy) pharmacies.get(index)).getLatitude());
                values.put(DatabaseHelper.KEY_ISOPEN, "" + ((Pharmacy) pharmacies.get(index)).getLongitude());
                values.put(DatabaseHelper.KEY_MONDAY, (((Pharmacy) pharmacies.get(index)).isOpen() ? "1" : "0"));
                values.put(DatabaseHelper.KEY_TUESDAY, ((Pharmacy) pharmacies.get(index)).getDistrict());
                values.put(DatabaseHelper.KEY_WEDNESDAY, ((Pharmacy) pharmacies.get(index)).getCity());
                values.put(DatabaseHelper.KEY_THURSDAY, ((Pharmacy) pharmacies.get(index)).getPostcode());
                values.put(DatabaseHelper.KEY_FRIDAY, ((Pharmacy) pharmacies.get(index)).getRegion());
                values.put(DatabaseHelper.KEY_SATURDAY, ((Pharmacy) pharmacies.get(index)).getCountry());
                values.put(DatabaseHelper.KEY_SUNDAY, ((Pharmacy) pharmacies.get(index)).getEmail());
                values.put(DatabaseHelper.KEY_SATURDAY_NED, ((Pharmacy) pharmacies.get(index)).getMobile());
                values.put(DatabaseHelper.KEY_OPOMBE, ((Pharmacy) pharmacies.get(index)).getDescription());
                values.put(DatabaseHelper.KEY_EXTRA, ((Pharmacy) pharmacies.get(index)).getExtra());

                database.insert(DatabaseHelper.DATABASE_TABLE, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Works like findByNameAndStreet, except that the second value is matched against the
     * celi_naslov column, which insertAll fills from getExtra rather than getAddress. It returns
     * the first match or null, with X and Y at 0.
     */
    public Pharmacy findByNameAndFullAddress(String pharmacyName, String pharmacyAddress) {
        Pharmacy pharmacy = new Pharmacy();
        Cursor cursor = database.rawQuery("SELECT * FROM tabela_lekarne WHERE ime = ? AND celi_naslov = ?",
                new String[]{String.valueOf(pharmacyName), String.valueOf(pharmacyAddress)});
        final int idIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ID);
        final int nameIndex = cursor.getColumnIndex(DatabaseHelper.KEY_NAME);
        final int streetIndex = cursor.getColumnIndex(DatabaseHelper.KEY_STREET);
        final int phoneIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE_STRING);
        final int websiteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_PHONE);
        final int noteIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEBSITE);
        final int openingHoursIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EMAIL);
        final int mobileIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LATITUDE);
        final int faxIndex = cursor.getColumnIndex(DatabaseHelper.KEY_LONGITUDE);
        final int isOpenIndex = cursor.getColumnIndex(DatabaseHelper.KEY_ISOPEN);
        final int emailIndex = cursor.getColumnIndex(DatabaseHelper.KEY_MONDAY);
        final int descriptionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TUESDAY);
        final int postcodeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_WEDNESDAY);
        final int countryIndex = cursor.getColumnIndex(DatabaseHelper.KEY_THURSDAY);
        final int regionIndex = cursor.getColumnIndex(DatabaseHelper.KEY_FRIDAY);
        final int cityIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY);
        final int districtIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SUNDAY);
        final int nedIndex = cursor.getColumnIndex(DatabaseHelper.KEY_SATURDAY_NED);
        final int opombeIndex = cursor.getColumnIndex(DatabaseHelper.KEY_OPOMBE);
        final int extraIndex = cursor.getColumnIndex(DatabaseHelper.KEY_EXTRA);
        if (cursor.moveToFirst()) {
            pharmacy.setRankText(cursor.getString(idIndex));
            pharmacy.setName(cursor.getString(nameIndex));
            pharmacy.setAddress(cursor.getString(streetIndex));
            pharmacy.setPhone(cursor.getString(phoneIndex));
            pharmacy.setWebsite(cursor.getString(websiteIndex));
            pharmacy.setNote(cursor.getString(noteIndex));
            pharmacy.setOpeningHours(cursor.getString(openingHoursIndex));
            pharmacy.setFax(cursor.getString(mobileIndex));
            pharmacy.setLatitudeText(cursor.getString(faxIndex));
            pharmacy.setLongitudeText(cursor.getString(isOpenIndex));
            pharmacy.setOpenText(cursor.getString(emailIndex));
            pharmacy.setDistrict(cursor.getString(descriptionIndex));
            pharmacy.setCity(cursor.getString(postcodeIndex));
            pharmacy.setPostcode(cursor.getString(countryIndex));
            pharmacy.setRegion(cursor.getString(regionIndex));
            pharmacy.setCountry(cursor.getString(cityIndex));
            pharmacy.setEmail(cursor.getString(districtIndex));
            pharmacy.setMobile(cursor.getString(nedIndex));
            pharmacy.setDescription(cursor.getString(opombeIndex));
            pharmacy.setExtra(cursor.getString(extraIndex));
            pharmacy.setY(0);
            pharmacy.setX(0);
        } else {
            pharmacy = null;
        }
        cursor.close();
        return pharmacy;
    }

    /**
     * Closing the helper also closes the database it opened. Any Exception is caught and logged at
     * info level, including the NullPointerException raised when open() was never called and
     * helper is still null, so none escapes close().
     */
    public void close() {
        try {
            helper.close();
        } catch (Exception e) {
            Log.i("NapakaZapiranjeBaze", e.toString());
        }
    }

    /**
     * A null where clause deletes every row of the table, outside any transaction. insertAll never
     * calls it, so replacing the stored data means calling deleteAll and then insertAll.
     */
    public void deleteAll() {
        database.delete(DatabaseHelper.DATABASE_TABLE, null, null);
    }
}
