/*
 * Keeps a local SQLite copy of all cities so they can be searched by name or pinyin. onCreate only
 * creates the empty city table. createDataBase must be called afterwards: it reads the raw JSON
 * resource in full, parses it with Gson into City objects and inserts one row per city inside a
 * single transaction. Once the table holds rows, later calls return at once, so the import
 * effectively runs once.
 */
package com.ralrovo.service.fristjob.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.City;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * All cities for searching by name or pinyin: city(name, pinyin, city_id), filled from
 * raw/baiducity by createDataBase.
 */
public class AllCitySqliteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "allcity.db";
    /**
     * onUpgrade is empty, so raising this number would change no schema unless onUpgrade is given
     * code.
     */
    private static final int VERSION = 1;
    /**
     * Kept for createDataBase, which needs the resources to open the raw file.
     */
    private final Context mContext;

    public AllCitySqliteOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so a second import would duplicate every
        // city. The row check in createDataBase is what prevents that.
        db.execSQL("CREATE TABLE IF NOT EXISTS city (name VARCHAR, pinyin VARCHAR, city_id VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Fills the city table from raw/baiducity the first time. */
    public void createDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // All inserts commit in one transaction, so any count above 0 means an earlier import
        // finished completely.
        if (DatabaseUtils.queryNumEntries(db, "city") > 0) {
            return;
        }
        InputStream is = mContext.getResources().openRawResource(R.raw.baiducity);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // n is the number of bytes actually read, so a final partial chunk, say 1000 of 4096
        // bytes, is copied with its true length.
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        is.close();
        // The TypeToken subclass keeps the List<City> element type, which is otherwise erased at
        // runtime, so Gson builds City objects rather than maps.
        List<City> cities = new Gson().fromJson(out.toString("UTF-8"), new TypeToken<List<City>>() {
        }.getType());
        // A single transaction makes the import all-or-nothing and avoids one commit per inserted
        // row.
        db.beginTransaction();
        try {
            for (City city : cities) {
                ContentValues values = new ContentValues();
                values.put("name", city.getCity_name());
                values.put("pinyin", city.getCity_pinyin());
                values.put("city_id", city.getCity_id());
                db.insert("city", null, values);
            }
            // If an insert loop throws before this line, endTransaction rolls back every row and
            // the table stays empty for the next attempt.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
