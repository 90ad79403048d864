/*
 * Callbacks reporting whether BLE notifications were enabled, and each changed characteristic
 * value.
 */
package cc.gartarix.rys.blood.interFace;

public interface IBleNotifyListener {

    public void onNotifySuccess();

    public void onNotifyFailure();

    public void onCharacteristicChanged(byte[] value);

}
