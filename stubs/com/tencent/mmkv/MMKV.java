// Stand-in for MMKV (its real store needs the native libmmkv.so): a key-value store kept in SharedPreferences, one file per id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each id is one SharedPreferences file, written at once (commit) so encode's result says whether
 * the write succeeded. Doubles are kept as their bits in a long, byte arrays and Parcelables as
 * Base64 text (a Parcelable marshalled through a Parcel, as MMKV does). A read whose key is missing
 * or holds another type gives the default. Encoding null removes the key.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context appContext;

    /**
     * Here each store is only the id's SharedPreferences file; the real MMKV keeps memory-mapped
     * files under the folder that initialize returns, so data written by one is not seen by the
     * other.
     */
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /** Must run before any store is opened; returns the folder MMKV would keep its files in. */
    public static String initialize(Context context) {
        synchronized (INSTANCES) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // The folder is only reported: this stub writes nothing there, because every value goes to
        // SharedPreferences.
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (INSTANCES) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public boolean encode(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sp.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return sp.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return sp.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putString(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putStringSet(key, new HashSet<>(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Long ? Double.longBitsToDouble((Long) v) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = sp.getAll().get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = sp.getAll().get(key);
        if (!(v instanceof String)) {
            return defaultValue;
        }
        try {
            return Base64.decode((String) v, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null || tClass == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator == null ? defaultValue : creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Returns nothing here; the real MMKV also implements SharedPreferences.Editor, and its remove
     * returns the store so calls can be chained.
     */
    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void clearAll() {
        sp.edit().clear().commit();
    }
}
