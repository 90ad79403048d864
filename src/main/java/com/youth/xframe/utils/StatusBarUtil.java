/*
 * Reads the status bar height and switches the status bar text between dark and light on the two
 * systems detected by isFlyme and isMiui. Each setter returns false when its system check fails or
 * any reflective step throws, so a caller can try one setter and fall back to the other.
 */
package com.youth.xframe.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, so the height falls
        // back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Flyme 状态栏字体颜色, 非 Flyme 系统返回 false
     */
    public static boolean setFlymeUI(Activity activity, boolean darkFont) {
        if (!isFlyme()) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag field is static, so it is read with a null object; the bit is then set or
            // cleared in the window's flag field and written back through setAttributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, darkFont ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI 状态栏字体颜色, 非 MIUI 系统返回 false
     */
    public static boolean setMiuiUI(Activity activity, boolean darkFont) {
        if (!isMiui()) {
            return false;
        }
        try {
            Window window = activity.getWindow();
            Class<?> lpClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkMode = lpClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(lpClass);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: with darkFont, darkMode is passed as both,
            // which sets the bit; otherwise 0 under that mask clears it.
            setExtraFlags.invoke(window, darkFont ? darkMode : 0, darkMode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
