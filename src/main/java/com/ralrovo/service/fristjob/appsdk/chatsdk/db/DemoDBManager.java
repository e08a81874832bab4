/*
 * Stores chat users' nick and avatar in a per-user SQLite database through one shared manager.
 * getHelper creates the helper lazily from DemoHelper's context and current user name, so the
 * first save after a login opens that user's file. closeDB drops the helper, so the next save
 * opens the file of whoever is current at that time. Each write upserts a single column of a row
 * in the users table.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;

/**
 * The chat user's own database ("<chat user>_demo.db"): the profiles (nick, avatar) of chat users.
 * It is opened for the current chat user on first use; closeDB closes it before another user logs in.
 */
public class DemoDBManager {
    private static final String TABLE_USERS = "users";
    private static DemoDBManager dbMgr;

    private DbOpenHelper dbHelper;

    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    /**
     * Synchronized on the same manager as closeDB, so a save never runs while the helper is being
     * closed.
     */
    public synchronized void saveUserNick(String username, String nick) {
        saveUser(username, "nick", nick);
    }

    public synchronized void saveUserAvatar(String username, String avatar) {
        saveUser(username, "avatar", avatar);
    }

    private void saveUser(String username, String column, String value) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Updates first; when no row has this username yet, the same values plus the key are
        // inserted. So the first nick save creates a row whose avatar stays null.
        if (db.update(TABLE_USERS, values, "username = ?", new String[]{username}) == 0) {
            values.put("username", username);
            db.insert(TABLE_USERS, null, values);
        }
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private DbOpenHelper getHelper() {
        if (dbHelper == null) {
            // The file is picked from the user who is current at first use, so closeDB must reset
            // the helper before another user's saves.
            dbHelper = new DbOpenHelper(DemoHelper.getInstance().getContext(),
                    DemoHelper.getInstance().getCurrentUsername() + "_demo.db");
        }
        return dbHelper;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            // Schema version 1; since onUpgrade is empty, raising this number would leave the
            // existing table unchanged.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
