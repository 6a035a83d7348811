/*
 * Plain data holder for a connection or disconnection event, carrying client and session
 * identifiers, a reason, a timestamp and a version. There are no key annotations, so a reflective
 * mapper matches JSON keys to these exact field names. @Keep preserves those names through
 * shrinking, and renaming a field changes the key it expects.
 */
package com.privivex.smart.business.message.bean;

import androidx.annotation.Keep;

@Keep
public class AwsMessage {
    private String clientId;
    /**
     * The boolean accessor uses the is-prefix, isClientInitiatedDisconnect, rather than a get
     * method.
     */
    private boolean clientInitiatedDisconnect;
    private String disconnectReason;
    private String eventType;
    private String principalIdentifier;
    private String sessionIdentifier;
    /**
     * Stored as a long. Its unit and epoch are set by whatever fills it, and nothing here
     * interprets them.
     */
    private long timestamp;
    /**
     * Primitive fields default to 0 or false when never set, so an unset value and a zero look the
     * same.
     */
    private int versionNumber;

    public String getClientId() {
        return this.clientId;
    }

    public String getDisconnectReason() {
        return this.disconnectReason;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getPrincipalIdentifier() {
        return this.principalIdentifier;
    }

    public String getSessionIdentifier() {
        return this.sessionIdentifier;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getVersionNumber() {
        return this.versionNumber;
    }

    public boolean isClientInitiatedDisconnect() {
        return this.clientInitiatedDisconnect;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientInitiatedDisconnect(boolean clientInitiatedDisconnect) {
        this.clientInitiatedDisconnect = clientInitiatedDisconnect;
    }

    public void setDisconnectReason(String disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPrincipalIdentifier(String principalIdentifier) {
        this.principalIdentifier = principalIdentifier;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
