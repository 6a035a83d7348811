/*
 * Mutable message bean holding content, content type, title, message type, quality-of-service
 * level and an expiry. Fields are private and reached through accessors. With @Keep and no key
 * annotations, the field names themselves are what a reflective mapper matches.
 */
package com.privivex.smart.business.message.bean;

import androidx.annotation.Keep;

@Keep
public class CustomMessage {
    private String content;
    private String contentType;
    /**
     * A reflective mapper looks for this exact spelling, so any change to the field name changes
     * the key it expects.
     */
    private long expirationTimeInMills;
    private Extras extras;
    private String messageId;
    private String messageType;
    /**
     * Primitive int, so an unset level reads as 0 rather than null.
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

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
