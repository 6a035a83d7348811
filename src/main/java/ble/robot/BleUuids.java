/*
 * UUID constants parsed once when the class loads; all five share one base pattern and differ only
 * in the last four hex digits of their first field.
 */
package ble.robot;

import java.util.UUID;

public final class BleUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("0000EE01-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE_UUID = UUID.fromString("0000EE02-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000EE04-0000-1000-8000-00805F9B34FB");
    public static final UUID READ_UUID = UUID.fromString("0000EE03-0000-1000-8000-00805F9B34FB");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
