/*
 * Creates the SQLite database for cities recently picked on the location screen. The class only
 * defines the recentcity table. Each row gets an autoincrement id, and date is an integer so rows
 * can be ordered by time.
 */
package com.ralrovo.service.fristjob.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cities recently picked in LocationActivity: recentcity(name, city_id, date), date in epoch
 * milliseconds.
 */
public class CitySqliteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "recentcity.db";
    private static final int VERSION = 1;

    public CitySqliteOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS recentcity (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, city_id VARCHAR, date INTEGER)");
    }

    /**
     * The version is 1 and nothing migrates, so schema changes need code here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
