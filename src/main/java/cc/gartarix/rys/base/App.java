/*
 * Keeps the application instance for static access and sets up preferences, the toast helper and
 * the network manager when the process starts, before any activity.
 */
package cc.gartarix.rys.base;

import android.app.Application;

import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.util.ToastUtil;

import com.youth.xframe.utils.XPreferencesUtils;

public class App extends Application {
    /**
     * null until onCreate runs.
     */
    private static App mInstance;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        XPreferencesUtils.init(this);
        ToastUtil.init(this);
        NetworkManager.INSTANCE.init(this);
    }
}
