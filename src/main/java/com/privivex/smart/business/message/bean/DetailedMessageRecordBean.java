/*
 * Record of one delivered message: sender and receiver ids, a read flag, create and update times,
 * and the domain Message and NotificationBean it wraps. Fields have package access, so code in
 * this package can set them directly without going through the setters.
 */
package com.privivex.smart.business.message.bean;

import androidx.annotation.Keep;

import com.garrozo.android.core.domain.Message;
import com.garrozo.android.core.domain.NotificationBean;

@Keep
public class DetailedMessageRecordBean {
    /**
     * Times are kept as strings; nothing here parses or orders them.
     */
    String createTime;
    String fromUserId;
    /**
     * The setters store the given instance itself, so later changes to that object show through
     * this record.
     */
    Message message;
    String messageId;
    NotificationBean notification;
    /**
     * Primitive flag, false until set; its getter is isRead.
     */
    boolean read;
    String toUserId;
    String updateTime;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public Message getMessage() {
        return this.message;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public NotificationBean getNotification() {
        return this.notification;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
