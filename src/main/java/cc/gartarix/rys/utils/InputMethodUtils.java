package cc.gartarix.rys.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Marks the class as targeting API level 3.
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class InputMethodUtils {

    /**
     * 打开或关闭软键盘
     *
     * @param context 目前activity
     */
    public static void toggleSoftInput(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 places no condition on showing. HIDE_NOT_ALWAYS means a keyboard shown with
            // SHOW_FORCED is not hidden by this toggle.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 强制显示软键盘。
     *
     * @param view 获取焦点的控件
     */
    public static boolean showSoftInput(View view) {
        if (view == null)
            return false;
        else {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; HIDE_NOT_ALWAYS
            // toggles leave it open.
            return imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 强制显示软键盘。
     *
     * @param activity 目前activity
     */
    public static boolean showSoftInput(Activity activity) {
        // False also covers a null activity or no focused view.
        boolean isShown = false;
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) view
                        .getContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                isShown = imm.showSoftInput(view,
                        InputMethodManager.SHOW_FORCED);
            }
        }
        return isShown;
    }

    /**
     * 强制隐藏软键盘。
     *
     * @param view 获取焦点的控件
     */
    public static boolean hideSoftInput(View view) {
        boolean isHide = false;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            isHide = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return isHide;
    }

    /**
     * 强制隐藏软键盘。
     *
     * @param activity 目前activity
     */
    public static boolean hideSoftInput(Activity activity) {
        // The focused view is looked up twice; both lookups must return the same view for its
        // window token to be used.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Determine if the input method is active to receive input of the
     * application.
     * <p>
     * This will always return false if client's current input connection is
     * invalidated.
     * </p>
     *
     * @return true if the input method is active(has don't close) for this
     * application.
     */
    public static boolean isActive(Context context) {
        if (context == null) {
            return false;
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive();
        }
    }

    /**
     * 判断键盘是否还活着.
     * <p>
     * 详细可以看{@link #isActive(Context)}.
     * </p>
     *
     * @param context 当前上下文
     * @param view    当前view
     * @return 是否还活着.
     */
    public static boolean isActive(Context context, View view) {
        // Only view is checked for null, so context must be non-null.
        if (view == null) {
            return false;
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive(view);
        }
    }
}
