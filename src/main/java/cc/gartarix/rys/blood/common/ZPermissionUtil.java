/*
 * Checks runtime permissions and asks the system for those not yet granted, reporting through
 * IPermissionsListener; one shared instance, created lazily.
 */
package cc.gartarix.rys.blood.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cc.gartarix.rys.blood.interFace.IPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class ZPermissionUtil {
    /**
     * Passed to ActivityCompat.requestPermissions; the activity's permission result callback
     * receives this code.
     */
    private static final int REQUEST_CODE = 1000;
    private static ZPermissionUtil sInstance;

    public static synchronized ZPermissionUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ZPermissionUtil();
        }
        return sInstance;
    }

    public boolean isPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 全部已授权则成功；否则发起申请并回调失败
     */
    public void requestPermissions(Activity activity, IPermissionsListener listener, String... permissions) {
        // Only the missing permissions are requested. An empty argument list leaves this empty and
        // reports success.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissions(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            // Fires right after the request is dispatched, before the user answers, so a later
            // grant arrives only through the activity's own result callback.
            listener.onPermissionsFail();
        }
    }
}
