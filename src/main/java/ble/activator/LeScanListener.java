/*
 * Receives parsed BLE devices and scan error codes, including BleScanner's negative prerequisite
 * codes.
 */
package ble.activator;

import com.privivex.smart.model.ble.LeScanDevice;

public interface LeScanListener {

    void onDeviceFound(LeScanDevice leScanDevice);

    void onScanError(int errorCode);
}
