/*
 * Wraps one named SharedPreferences file of the application behind CacheInterface. get opens the
 * file in private mode through the application context held by AppCache, and each instance then
 * reads and writes only that file. Writes go through saveData, which picks the typed setter from
 * the value's runtime class and then calls apply.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararen.cache.CacheInterface;


/**
 * SharedPreferences by file name: {@code SpUtil.get(name).readString(key)}.
 */
public class SpUtil implements CacheInterface {

    /**
     * The one preferences file this instance reads and writes.
     */
    private final SharedPreferences mSp;

    private SpUtil(SharedPreferences sp) {
        mSp = sp;
    }

    /** The file is the application's own, which Android keeps open once read. */
    public static SpUtil get(String name) {
        return new SpUtil(AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public String readString(String key) {
        // Returns null when the key is absent.
        return mSp.getString(key, null);
    }

    @Override
    public String readString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    @Override
    public boolean readBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    @Override
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so it reads back
            // only as a String.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    @Override
    public void clear() {
        mSp.edit().clear().apply();
    }
}
