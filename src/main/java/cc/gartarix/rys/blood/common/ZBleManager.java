/*
 * Process-wide wrapper around one BluetoothClient that turns its scan, connect, write and indicate
 * callbacks into the app's listener interfaces. Callers take the singleton and call initBle first.
 * isBlueOpen, openBluetooth, scan, connect, write and indicate use the client without a null
 * check. cancelScan, disConnectDevice and destroy skip quietly when there is no client. Devices
 * are named by MAC string on every call, so the class keeps no connection state of its own.
 */
package cc.gartarix.rys.blood.common;

import android.app.Activity;
import android.content.Context;

import cc.gartarix.rys.blood.interFace.IBleConnectStatusListener;
import cc.gartarix.rys.blood.interFace.IBleIndicateListener;
import cc.gartarix.rys.blood.interFace.IBleScanListener;
import cc.gartarix.rys.blood.interFace.IBleStateListener;
import cc.gartarix.rys.blood.interFace.IBleWriteListener;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.UUID;

/**
 * 蓝牙管理：扫描、连接、写入、订阅，交给 BluetoothClient。
 */
public class ZBleManager {
    /**
     * Defaults handed to the client when callers use the overloads without a duration or timeout.
     */
    private static final long SCAN_TIME = 10000;
    private static final long CONNECT_TIME = 10000;
    private static ZBleManager sInstance;
    private BluetoothClient mClient;

    /**
     * Lazy singleton, synchronized so two threads cannot each create an instance.
     */
    public static synchronized ZBleManager getInstance() {
        if (sInstance == null) {
            sInstance = new ZBleManager();
        }
        return sInstance;
    }

    public void initBle(Context context) {
        // Creating the client only when absent keeps a single client across repeated initBle
        // calls.
        if (mClient == null) {
            mClient = new BluetoothClient();
        }
    }

    /**
     * True only after initBle has run; it does not query the hardware.
     */
    public boolean isSupportBle() {
        return mClient != null;
    }

    public boolean isBlueOpen() {
        return mClient.isBluetoothOpened();
    }

    public void openBluetooth(Activity activity) {
        mClient.openBluetooth();
        // onBleOpen fires as soon as openBluetooth returns, not when the adapter reports it is on.
        // It fires only if the activity implements IBleStateListener.
        if (activity instanceof IBleStateListener) {
            ((IBleStateListener) activity).onBleOpen();
        }
    }

    public void scan(IBleScanListener listener) {
        scan(SCAN_TIME, listener);
    }

    public void scan(long duration, final IBleScanListener listener) {
        mClient.search(duration, new BluetoothClient.SearchResponse() {
            @Override
            public void onSearchStarted() {
                listener.onScanStarted();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                listener.onDeviceFounded(device);
            }

            @Override
            public void onSearchStopped() {
                listener.onScanStop();
            }

            @Override
            public void onSearchCanceled() {
                listener.onScanCanceled();
            }
        });
    }

    public void cancelScan() {
        if (mClient != null) {
            mClient.stopSearch();
        }
    }

    public void connect(String mac, IBleConnectStatusListener listener) {
        connect(mac, CONNECT_TIME, listener);
    }

    public void connect(final String mac, long timeout, final IBleConnectStatusListener listener) {
        // onStartConnect runs before the request is sent. mac is final so the callback can hand it
        // back on success.
        listener.onStartConnect();
        mClient.connect(mac, timeout, new BluetoothClient.ConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                if (code == BluetoothClient.REQUEST_SUCCESS) {
                    listener.onConnectSuccess(code, profile, mac);
                } else {
                    // Every non-success code collapses into onConnectFail, which receives no code.
                    listener.onConnectFail();
                }
            }
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] data, final IBleWriteListener listener) {
        mClient.write(mac, service, character, data, new BluetoothClient.Response() {
            @Override
            public void onResponse(int code) {
                if (code == BluetoothClient.REQUEST_SUCCESS) {
                    listener.onWriteSuccess();
                } else {
                    listener.onWriteFailure(code);
                }
            }
        });
    }

    public void indicate(String mac, UUID service, UUID character, final IBleIndicateListener listener) {
        // One callback serves two roles: onResponse reports whether the subscription was set up,
        // and onNotify delivers each later value.
        mClient.indicate(mac, service, character, new BluetoothClient.NotifyResponse() {
            @Override
            public void onResponse(int code) {
                if (code == BluetoothClient.REQUEST_SUCCESS) {
                    listener.onIndicateSuccess();
                } else {
                    listener.onIndicateFailure(code);
                }
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Service and characteristic are dropped, so one listener cannot tell apart values
                // coming from different characteristics.
                listener.onCharacteristicChanged(value);
            }
        });
    }

    public void disConnectDevice(String mac) {
        if (mClient != null) {
            mClient.disconnect(mac);
        }
    }

    public void destroy(String mac) {
        // Stops any scan before disconnecting; both steps are null-safe, so destroy works even if
        // initBle never ran.
        cancelScan();
        disConnectDevice(mac);
    }
}
