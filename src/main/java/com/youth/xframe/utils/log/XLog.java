/*
 * Logs messages at error level under one tag; null prints as "null".
 */
package com.youth.xframe.utils.log;

import android.util.Log;

public class XLog {
    private static final String TAG = "XLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
