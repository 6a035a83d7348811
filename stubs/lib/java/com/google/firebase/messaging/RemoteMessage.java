package com.google.firebase.messaging;

import java.util.Map;

/** Stand-in for FCM's incoming message (com.google.firebase:firebase-messaging). */
public final class RemoteMessage {
    private final String from;
    private final int ttl;
    private final Map<String, String> data;

    /**
     * Plain fields here; FCM's RemoteMessage is built from a Bundle or its Builder.
     */
    public RemoteMessage(String from, int ttl, Map<String, String> data) {
        this.from = from;
        this.ttl = ttl;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public int getTtl() {
        return ttl;
    }

    public Map<String, String> getData() {
        return data;
    }
}
