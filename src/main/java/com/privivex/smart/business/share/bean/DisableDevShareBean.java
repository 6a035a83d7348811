/*
 * Pairs a deviceId with a slaverId, both given to the only constructor and replaceable through
 * setters; neither value is checked, so null or empty strings are kept as given.
 */
package com.privivex.smart.business.share.bean;

import androidx.annotation.Keep;

@Keep
public class DisableDevShareBean {
    String deviceId;
    String slaverId;

    public DisableDevShareBean(String deviceId, String slaverId) {
        this.deviceId = deviceId;
        this.slaverId = slaverId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSlaverId() {
        return slaverId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSlaverId(String slaverId) {
        this.slaverId = slaverId;
    }
}
