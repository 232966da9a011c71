package com.sy277.app.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of strings as JSON arrays in a named SharedPreferences file, one entry per tag.
 */
public class ListDataSave {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Stores the list in order; a null list removes the entry.
     */
    public void setDataList(String tag, List<String> dataList) {
        if (dataList == null) {
            preferences.edit().remove(tag).apply();
            return;
        }
        // apply() writes in the background, but a read straight after already sees the new list.
        preferences.edit().putString(tag, gson.toJson(dataList)).apply();
    }

    /**
     * A new modifiable list with the stored entries; empty (never null) when nothing or
     * unreadable data is stored.
     */
    public List<String> getDataList(String tag) {
        // A fresh list on every call, so callers may change it without touching what is stored.
        List<String> list = new ArrayList<>();
        String json = preferences.getString(tag, null);
        if (json == null || json.isEmpty()) return list;
        // JSON that cannot be parsed is swallowed and gives an empty list.
        try {
            List<String> stored = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Gson gives null for the JSON literal null.
            if (stored != null) list.addAll(stored);
        } catch (Exception ignored) {
        }
        return list;
    }
}
