/*
 * Writes error-level messages to the Android log, always under one tag.
 */
package com.miss.common.util;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "business";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
