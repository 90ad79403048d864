// Stand-in for the BluetoothKit library; the radio is a device that can't be had.
package com.inuker.bluetooth.library.model;

/** The services of a connected device; the simulated devices expose none. */
public class BleGattProfile {
}
