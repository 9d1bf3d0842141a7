package com.quararen.cache;

/**
 * A key-value store. SpUtil keeps one per SharedPreferences file.
 */
public interface CacheInterface {

    String readString(String key);

    String readString(String key, String defValue);

    boolean readBoolean(String key, boolean defValue);

    /**
     * Booleans, ints, longs and floats keep their type; anything else is stored as its text.
     */
    void saveData(String key, Object value);

    void clear();
}
