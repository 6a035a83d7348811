/*
 * Notification bean holding content, content type, title, message type, quality-of-service level,
 * expiry and a do-not-disturb type. Fields are private and reached through accessors. @Keep
 * preserves the field names, which are what a reflective mapper matches.
 */
package com.privivex.smart.business.message.bean;

import androidx.annotation.Keep;

@Keep
public class NotificationMessage {
    private String content;
    private String contentType;
    /**
     * Held as a long that defaults to 0 when never set; nothing here compares it with the clock.
     */
    private long expirationTimeInMills;
    private Extras extras;
    private String messageId;
    private String messageType;
    /**
     * A free-form string; its allowed values are not checked here.
     */
    private String noDisturbType;
    /**
     * Int level, 0 when never set.
     */
    private int qos;
    private String title;

    public static final class Extras {
    }

    public String getContent() {
        return this.content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public long getExpirationTimeInMills() {
        return this.expirationTimeInMills;
    }

    public Extras getExtras() {
        return null;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public String getNoDisturbType() {
        return this.noDisturbType;
    }

    public int getQos() {
        return this.qos;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExpirationTimeInMills(long expirationTimeInMills) {
        this.expirationTimeInMills = expirationTimeInMills;
    }

    public void setExtras(Extras extras) {
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNoDisturbType(String noDisturbType) {
        this.noDisturbType = noDisturbType;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
