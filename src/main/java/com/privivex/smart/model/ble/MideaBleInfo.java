/*
 * Bundles six facts about one scanned BLE device in public mutable fields with no getters, all set
 * together by the only constructor; it implements Serializable.
 */
package com.privivex.smart.model.ble;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ble device info.
 */
@Keep
public class MideaBleInfo implements Serializable {
    public boolean isMSDevice;
    public boolean isConfigable;
    public String deviceName;
    public String deviceId;
    public String sn8;
    public String address;

    /**
     * No argument is checked, so null strings are stored as given.
     */
    public MideaBleInfo(boolean isMSDevice, boolean isConfigable, String deviceName, String deviceId, String sn8, String address) {
        this.isMSDevice = isMSDevice;
        this.isConfigable = isConfigable;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.sn8 = sn8;
        this.address = address;
    }

    @Override
    public String toString() {
        // Prints all six fields and quotes the four strings; a null string shows as null inside
        // the quotes.
        return "MideaBleInfo{" +
                "isMSDevice=" + isMSDevice +
                ", isConfigable=" + isConfigable +
                ", deviceName='" + deviceName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", sn8='" + sn8 + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
