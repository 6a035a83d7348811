/*
 * Holds five string properties of one device behind private fields with matching getters and
 * setters. The class declares no constructor, so every field starts null until its setter is
 * called, and no setter checks or trims its value.
 */
package com.privivex.smart.model;

import androidx.annotation.Keep;

@Keep
public class IotDevice {
    private String deviceId;
    private String nickname;
    private String mac;
    private String ownerId;
    private String productId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMac() {
        return mac;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
