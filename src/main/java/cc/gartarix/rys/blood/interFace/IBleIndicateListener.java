/*
 * Callbacks reporting whether BLE indications were enabled, and each changed characteristic value.
 */
package cc.gartarix.rys.blood.interFace;

public interface IBleIndicateListener {
    public void onIndicateSuccess();
    public void onIndicateFailure(int mode);
    public void onCharacteristicChanged(byte[] value);
}
