package cn.qqtheme.framework.util;

import android.util.Log;

/**
 * Stand-in for the AndroidPicker library's log helper: warnings go to android.util.Log.
 */
public class LogUtils {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
