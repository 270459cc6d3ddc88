package com.facebook.android.crypto.keychain;

import android.util.Log;

/**
 * Stand-in for the helpers that the ad SDKs bundle under Facebook Conceal's SecureRandomFix:
 * c(message, error) logs an error, a(value, message) is a null check.
 */
public class SecureRandomFix {
    public static void c(String message, Throwable error) {
        Log.e("SecureRandomFix", message, error);
    }

    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
