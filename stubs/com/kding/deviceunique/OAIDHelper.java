// Stand-in for the kding deviceunique SDK's OAIDHelper: a random UUID made once per install, kept in SharedPreferences.
package com.kding.deviceunique;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.kding.deviceunique.interfaces.IgetUUIDListener;

import java.util.UUID;

/**
 * The real SDK reads the device's OAID through vendor native code; this one makes a random UUID
 * the first time it is asked and gives back the same one for as long as the app stays installed.
 */
public final class OAIDHelper {
    private static final String PREFS = "kding_device_unique";
    private static final String KEY_UUID = "uuid";

    private OAIDHelper() {
    }

    /** Delivers the id to listener on the main thread, as the SDK does once its lookup ends. */
    public static void init(Context context, final IgetUUIDListener listener, String appName) {
        final String uuid = getUUID(context, appName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.returnUUID(uuid);
            }
        });
    }

    /** The id is per install; the name the caller passes does not change it. */
    public static synchronized String getUUID(Context context, String appName) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
