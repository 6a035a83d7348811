/*
 * Holds a share token with an accept or refuse status. The one-argument constructor keeps the
 * default accept status, and the two-argument one picks the status from a flag.
 */
package com.privivex.smart.business.share.bean;

import androidx.annotation.Keep;

@Keep
public class ConfirmBean {
    String shareStatus = "ACCEPT";
    String shareToken;

    public ConfirmBean(String shareToken) {
        this.shareToken = shareToken;
    }

    public ConfirmBean(String shareToken, Boolean isAccept) {
        this.shareToken = shareToken;
        // isAccept is unboxed here, so a null argument throws NullPointerException instead of
        // choosing a status.
        if(isAccept){
            this.shareStatus = "ACCEPT";
        }else {
            this.shareStatus = "REFUSE";
        }
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }
}
