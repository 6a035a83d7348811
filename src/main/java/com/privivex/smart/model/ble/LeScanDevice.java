/*
 * Immutable record of one BLE scan hit that implements Serializable. The two constructors fill
 * different fields: the first takes uuid and productId and leaves sn8 and scanResult null, and the
 * second does the reverse, which is why those four getters are marked nullable. The other fields
 * are set by both constructors and never change afterwards.
 */
package com.privivex.smart.model.ble;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

@Keep
public class LeScanDevice implements Serializable {
    private final String platform;
    private final String uuid;
    private final String productId;
    private final String address;
    private final String deviceName;
    private final int type;
    private final boolean bind;
    private final boolean support5g;
    private final int rssi;
    private final String sn8;
    private final byte[] scanResult;

    public LeScanDevice(final String platform,
                        final String uuid,
                        final String productId,
                        final String address,
                        final String deviceName,
                        final int type,
                        final boolean bind,
                        final boolean support5g,
                        final int rssi) {
        this.platform = platform;
        this.uuid = uuid;
        this.productId = productId;
        this.address = address;
        this.deviceName = deviceName;
        this.type = type;
        this.bind = bind;
        this.support5g = support5g;
        this.rssi = rssi;
        // sn8 and scanResult are set to null explicitly because every final field must be assigned
        // in each constructor.
        this.sn8 = null;
        this.scanResult = null;
    }

    public LeScanDevice(final String platform,
                        final String address,
                        final String deviceName,
                        final int type,
                        final boolean bind,
                        final boolean support5g,
                        final int rssi,
                        final String sn8,
                        final byte[] scanResult) {
        this.platform = platform;
        // Likewise, uuid and productId are fixed at null here, so activators created from such a
        // device get no uuid or productId.
        this.uuid = null;
        this.productId = null;
        this.address = address;
        this.deviceName = deviceName;
        this.type = type;
        this.bind = bind;
        this.support5g = support5g;
        this.rssi = rssi;
        this.sn8 = sn8;
        this.scanResult = scanResult;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    @Nullable
    public String getProductId() {
        return productId;
    }

    public int getRssi() {
        return rssi;
    }

    @Nullable
    public byte[] getScanResult() {
        // Returns the stored array itself, not a copy, so a caller that writes into it changes
        // this object's scan data.
        return scanResult;
    }

    @Nullable
    public String getSn8() {
        return sn8;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public boolean isBind() {
        return bind;
    }

    /**
     * Both platform checks use case-sensitive equals on a constant, so a null platform gives false
     * and a value that differs only in case does not match.
     */
    public boolean isMidea() {
        return "midea".equals(platform);
    }

    public boolean isRoboZone() {
        return "robozone".equals(platform);
    }

    public boolean isSupport5g() {
        return support5g;
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves out type, bind, support5g, rssi and scanResult; null fields print as the text
        // null inside the quotes.
        return "LeScanDevice{" +
                "platform='" + platform + '\'' +
                ", uuid='" + uuid + '\'' +
                ", productId='" + productId + '\'' +
                ", address='" + address + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", sn8='" + sn8 + '\'' +
                '}';
    }
}
