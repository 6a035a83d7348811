package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for FCM's messaging service base (com.google.firebase:firebase-messaging). */
public abstract class FirebaseMessagingService extends Service {
    /**
     * Binding gives null here, whereas FCM's service returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
