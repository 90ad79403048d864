/*
 * Shows short toasts from any thread using a Context set once through init.
 */
package cc.gartarix.rys.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public static void showToast(final String msg) {
        // Off the main thread the call reposts itself to the main looper and returns. The reposted
        // call then passes this check and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        // mContext must have been set by init before the first toast.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
