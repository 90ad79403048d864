/*
 * Callbacks reporting a BLE write's success, or its failure with a numeric code.
 */
package cc.gartarix.rys.blood.interFace;

public interface IBleWriteListener {
    public void onWriteSuccess();
    public void onWriteFailure(int failNum);
}
