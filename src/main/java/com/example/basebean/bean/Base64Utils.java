package com.example.basebean.bean;

import android.util.Base64;

/**
 * Base64 helpers for IM payloads.
 */
public class Base64Utils {

    /**
     * Decodes standard Base64 text; throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
