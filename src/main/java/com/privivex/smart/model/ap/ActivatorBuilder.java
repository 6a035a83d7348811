/*
 * Gathers the settings of a Wi-Fi activation run into one mutable holder: model, network
 * credentials, bind token, time zone, signal, country code, timeout and callback. The static
 * create method fills all nine fields through their setters in one call and returns the holder.
 * There is no build step, so callers read the values back through the getters.
 */
package com.privivex.smart.model.ap;

import androidx.annotation.Keep;

import app.activator.ActivatorCallback;

import org.joda.time.DateTimeZone;

@Keep
public final class ActivatorBuilder {
    /**
     * The only non-null value ActivatorModelEnum defines is MZ_AP.
     */
    private ActivatorModelEnum mModel;
    /**
     * The default of 100 * 1000 = 100000 applies only to an instance made with new, because create
     * always replaces it with its timeout argument.
     */
    private long timeOut = 100 * 1000;
    private String ssid;
    private String password;
    private ActivatorCallback callback;
    private String bindToken;
    private DateTimeZone timeZone;
    private String signal;
    private String countryCode;

    /**
     * No argument is validated, so nulls and a zero or negative timeout are stored as given; the
     * setter calls are independent of each other, so their order does not matter.
     */
    public static ActivatorBuilder create(ActivatorModelEnum mModel,
                             String ssid,
                             String password,
                             String bindToken,
                             DateTimeZone timeZone,
                             String signal,
                             String countryCode,
                             long timeout,
                             ActivatorCallback callback){
        ActivatorBuilder builder = new ActivatorBuilder();
        builder.setSsid(ssid);
        builder.setPassword(password);
        builder.setActivatorModel(mModel);
        builder.setTimeOut(timeout);
        builder.setBindToken(bindToken);
        builder.setTimeZone(timeZone);
        builder.setSignal(signal);
        builder.setCountryCode(countryCode);
        builder.setCallback(callback);
        return builder;
    }

    public ActivatorModelEnum getActivatorModel() {
        return mModel;
    }

    public String getBindToken() {
        return bindToken;
    }

    public ActivatorCallback getCallback() {
        return callback;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPassword() {
        return password;
    }

    public String getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public DateTimeZone getTimeZone() {
        return timeZone;
    }

    public void setActivatorModel(ActivatorModelEnum mModel) {
        this.mModel = mModel;
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public void setCallback(ActivatorCallback callback) {
        this.callback = callback;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
