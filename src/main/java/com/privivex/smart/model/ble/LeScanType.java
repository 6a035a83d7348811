package com.privivex.smart.model.ble;

/**
 * Scan type of BLE device.
 */
public enum LeScanType {
    /**
     * This is the only scan type defined.
     */
    SINGLE
}
