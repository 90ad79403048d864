/*
 * Single callback raised when Bluetooth is reported as switched on.
 */
package cc.gartarix.rys.blood.interFace;

public interface IBleStateListener {

    public void onBleOpen();

}
