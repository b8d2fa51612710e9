/*
 * Manages a single SQLite table, register in reg.db, where each row is one participant. A row
 * holds an id of 1 for a solo entry or 2 for a duo entry, then name, college, email, mobile and
 * event columns holding the strings "true" or "false". Rows are added with their event columns set
 * to "false". Registering flips an event column to "true" across all rows still at "false".
 * Readers get raw cursors over the whole table and rely on column order: name at index 1 to mobile
 * at 4, and event1 to event8 at 5 to 12.
 */
package com.syronia.sits.syronia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper{

    private static final String
        DATABASE_NAME  = "reg.db"   , TABLE_NAME         = "register";

    /**
     * The declaration order in onCreate fixes the cursor indexes, so reordering columns shifts the
     * getString indexes other screens use.
     */
    private static final String
        ID             = "id"       , NAME               = "name"     , COLLEGE         = "college",
        EMAIL          = "email"    , MOBILE             = "mobile"   , EVENT_1         = "event1",
        EVENT_2        = "event2"   , EVENT_3            = "event3"   , EVENT_4         = "event4",
        EVENT_5        = "event5"   , EVENT_6            = "event6"   , EVENT_7         = "event7",
        EVENT_8        = "event8"   , EVENT_9            = "event9"   , EVENT_10        = "event10";

    public DB(Context context) {

        super(context, DATABASE_NAME , null , 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
        "CREATE TABLE " + TABLE_NAME + " (\n" +
        "    " + ID + " integer NOT NULL,\n" +
        "    " + NAME + " varchar(200) NOT NULL,\n" +
        "    " + COLLEGE + " varchar(200) NOT NULL,\n" +
        "    " + EMAIL + " varchar(200) NOT NULL,\n" +
        "    " + MOBILE + " varchar(200) NOT NULL,\n" +
        "    " + EVENT_1 + " varchar(200),"+
        "    " + EVENT_2 + " varchar(200),"+
        "    " + EVENT_3 + " varchar(200),"+
        "    " + EVENT_4 + " varchar(200),"+
        "    " + EVENT_5 + " varchar(200),"+
        "    " + EVENT_6 + " varchar(200),"+
        "    " + EVENT_7 + " varchar(200),"+
        "    " + EVENT_8 + " varchar(200),"+
        "    " + EVENT_9 + " varchar(200),"+
        "    " + EVENT_10+ " varchar(200));");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table before recreating it, so every stored participant is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Any s other than "solo", including "duo", stores id 2, and s must not be null. A null name,
     * college, email or mobile breaks a NOT NULL column; insert then returns -1 and this method
     * returns false.
     */
    public boolean insertData(String name, String college, String email, String mobile, String s) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cV = new ContentValues();

        // id 1 marks a solo entry, 2 a duo entry
        if(s.equals("solo")) cV.put(ID, "1");
        else cV.put(ID, "2");

        cV.put(NAME    , name);
        cV.put(COLLEGE , college);
        cV.put(EMAIL   , email);
        cV.put(MOBILE  , mobile);
        cV.put(EVENT_1 , "false");
        cV.put(EVENT_2 , "false");
        cV.put(EVENT_3 , "false");
        cV.put(EVENT_4 , "false");
        cV.put(EVENT_5 , "false");
        cV.put(EVENT_6 , "false");
        cV.put(EVENT_7 , "false");
        cV.put(EVENT_8 , "false");

        long result = db.insert(TABLE_NAME, null, cV);

        if(result == -1)
            return false;

        else
            return true;

    }

    public boolean insertEvent(String event){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cV = new ContentValues();

        cV.put(event, "true");
        String select = "false";

        // The event name is concatenated in as a column name, so it must be one of event1 to
        // event10. Every row whose column equals "false" is set to "true"; rows holding null there
        // are not matched.
        long res = db.update(TABLE_NAME, cV, event+" = ?", new String[] {select});

        // update returns how many rows it changed; none means nothing was registered.
        if(res == 0)
            return false;

        else
            return true;

    }

    public Cursor getAllData() {

        SQLiteDatabase db = this.getWritableDatabase();

        // The caller owns the returned cursor and must close it.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME, null);

        return res;
    }


    public Cursor getDataOf(int i){

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("select * from "+TABLE_NAME, null);

        // The position is 0-based. An index outside 0 to count-1 leaves the cursor before the
        // first or after the last row, and moveToPosition's result is not passed on.
        res.moveToPosition(i);

        return res;

    }

    public boolean updateData(String id,String name,String college,String email,String mobile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        contentValues.put(COLLEGE, college);
        contentValues.put(EMAIL, email);
        contentValues.put(MOBILE, mobile);
        // Returns true whatever update reports, including when no row has this id.
        db.update(TABLE_NAME, contentValues, "id = ?", new String[] { id });
        return true;
    }

    /**
     * Returns the number of rows removed. Since id only holds 1 or 2, deleting "1" removes every
     * solo row.
     */
    public Integer deleteData (String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME,
                "id = ?",
                new String[] { id });

    }
}
