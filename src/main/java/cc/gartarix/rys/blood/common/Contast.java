/*
 * Fixed UUIDs of one GATT service and its writable and readable characteristics, typed as
 * ZBleManager's write and indicate parameters expect.
 */
package cc.gartarix.rys.blood.common;

import java.util.UUID;

public class Contast {
    public static final UUID GATT_SERVICE_PRIMARY = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_WRITEABLE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_READABLE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
