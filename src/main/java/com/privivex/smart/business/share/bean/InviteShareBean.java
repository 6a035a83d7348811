/*
 * Carries one slaverAccount and an array of deviceIds, set together by the constructor or
 * separately by setters.
 */
package com.privivex.smart.business.share.bean;

import androidx.annotation.Keep;

@Keep
public class InviteShareBean {
    String slaverAccount;
    String[] deviceIds;

    /**
     * Arguments come in the reverse of field order, and the array is stored by reference, so later
     * changes by the caller show through getDeviceIds.
     */
    public InviteShareBean(String[] deviceIds, String slaverAccount) {
        this.deviceIds = deviceIds;
        this.slaverAccount = slaverAccount;
    }

    public String[] getDeviceIds() {
        return deviceIds;
    }

    public String getSlaverAccount() {
        return slaverAccount;
    }

    public void setDeviceIds(String[] deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setSlaverAccount(String slaverAccount) {
        this.slaverAccount = slaverAccount;
    }
}
