package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararen.cache.CacheInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name: {@code SpUtil.get(name).readString(key)}.
 */
public class SpUtil implements CacheInterface {

    private static final Map<String, SpUtil> sCache = new HashMap<>();

    private final SharedPreferences mSp;

    private SpUtil(SharedPreferences sp) {
        mSp = sp;
    }

    public static synchronized SpUtil get(String name) {
        SpUtil sp = sCache.get(name);
        if (sp == null) {
            sp = new SpUtil(AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            sCache.put(name, sp);
        }
        return sp;
    }

    @Override
    public String readString(String key) {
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
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @Override
    public void clear() {
        mSp.edit().clear().apply();
    }
}
