package com.ralrovo.service.fristjob.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: string lists kept as JSON in their own SharedPreferences file, one list per key.
 */
public class ZxSharedPre {
    private static ZxSharedPre instance;
    private final SharedPreferences preferences;

    private ZxSharedPre(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("zx_search_history", Context.MODE_PRIVATE);
    }

    public static synchronized ZxSharedPre getInstance(Context context) {
        if (instance == null) {
            instance = new ZxSharedPre(context);
        }
        return instance;
    }

    /** Stores list under key; null clears it. */
    public void setListInfo(List<String> list, String key) {
        if (list == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, new Gson().toJson(list)).apply();
        }
    }

    /** The list stored under key, or a new empty list; the caller may change it. */
    public List<String> getListInfo(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list;
    }
}
