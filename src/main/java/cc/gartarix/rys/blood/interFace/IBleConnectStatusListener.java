/*
 * Callbacks for a BLE connection attempt: its start, success with the GATT profile and MAC,
 * failure, and later disconnection.
 */
package cc.gartarix.rys.blood.interFace;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface IBleConnectStatusListener {

    public void onStartConnect();

    public void onConnectSuccess(int code, BleGattProfile data, String mac);

    public void onConnectFail();

    public void onDisConnected(String mac);

}
