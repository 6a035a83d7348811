/*
 * Collects what a BLE-based Wi-Fi activation needs: the target device's uuid, address and
 * productId plus network credentials, bind token, time zone, signal, country code and timeout. The
 * two create factories copy the three device values out of a LeScanDevice and store the rest as
 * given. The short factory supplies a default time zone and timeout before delegating to the long
 * one. Instances stay mutable through setters.
 */
package com.privivex.smart.model.ble;

import androidx.annotation.Keep;

import org.joda.time.DateTimeZone;

/**
 * Required Parameters:
 * <ul>
 *    <li>UUID: see {@link LeScanDevice#getUuid()}</li>
 *    <li>Address: see {@link LeScanDevice#getAddress()}</li>
 *    <li>SSID: WI-FI ssid which the device will connect</li>
 *    <li>Password: WI-FI password</li>
 * </ul>
 */
@Keep
public class LeMultiModeActivator {
    private String uuid;
    private String address;
    private String ssid;
    private String password;
    private String bindToken;
    private DateTimeZone timeZone;
    private String signal;
    private String countryCode;
    /**
     * Stays 0 for an instance made with new until setTimeout is called; both create overloads set
     * it.
     */
    private long timeout;
    private String productId;

    public static LeMultiModeActivator create(LeScanDevice device,
                             String ssid,
                             String password,
                             String bindToken,
                             String signal,
                             String countryCode){
        // The defaults are the Joda-Time default zone at call time and 60 * 1000 = 60000, in the
        // same unit the long overload takes, against the 100000 that ActivatorBuilder starts with.
        return create(device, ssid, password, bindToken, DateTimeZone.getDefault(), signal, countryCode, 60 * 1000L);
    }

    /**
     * device must be non-null because its getters are called. A LeScanDevice built by the
     * constructor that takes sn8 and scanResult has null uuid and productId, so the activator gets
     * null for both.
     */
    public static LeMultiModeActivator create(LeScanDevice device,
                             String ssid,
                             String password,
                             String bindToken,
                             DateTimeZone timeZone,
                             String signal,
                             String countryCode,
                             long timeout){
        LeMultiModeActivator activator = new LeMultiModeActivator();
        activator.setUuid(device.getUuid());
        activator.setAddress(device.getAddress());
        activator.setSsid(ssid);
        activator.setPassword(password);
        activator.setBindToken(bindToken);
        activator.setTimeZone(timeZone);
        activator.setSignal(signal);
        activator.setCountryCode(countryCode);
        activator.setTimeout(timeout);
        activator.setProductId(device.getProductId());
        return activator;
    }

    public String getAddress() {
        return address;
    }

    public String getBindToken() {
        return bindToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPassword() {
        return password;
    }

    public String getProductId() {
        return productId;
    }

    public String getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public DateTimeZone getTimeZone() {
        return timeZone;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
