/*
 * Sends error and debug text to Logcat under one fixed tag; String.valueOf turns a null message
 * into the text null.
 */
package com.zd.bim.scene.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "bim";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
