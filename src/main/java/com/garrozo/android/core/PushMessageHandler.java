/*
 * Two message streams, one of MsgPushType and one of AppMsgType, each with a method to publish and
 * a SharedFlow to collect. Every default method only forwards to one of the four abstract ones, so
 * an implementation needs just those four.
 */
package com.garrozo.android.core;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * The in-app event bus. The default methods are the names callers use for the same four calls.
 */
public interface PushMessageHandler
{
    void handlePushMessage(@NotNull MsgPushType message);

    @NotNull
    SharedFlow<MsgPushType> pushMessages();

    void handleAppMessage(@NotNull AppMsgType message);

    @NotNull
    SharedFlow<AppMsgType> appMessages();

    /**
     * send is overloaded, and the argument's compile-time type picks the push or the app stream.
     */
    default void send(@NotNull MsgPushType message) { handlePushMessage(message); }

    default void sendPush(@NotNull MsgPushType message) { handlePushMessage(message); }

    default void send(@NotNull AppMsgType message) { handleAppMessage(message); }

    default void notify(@NotNull AppMsgType message) { handleAppMessage(message); }

    default void post(@NotNull AppMsgType message) { handleAppMessage(message); }

    default void sendMessage(@NotNull AppMsgType message) { handleAppMessage(message); }

    /**
     * Each alias call goes straight to pushMessages() or appMessages(), so aliases and originals
     * behave alike.
     */
    @NotNull
    default SharedFlow<MsgPushType> pushFlow() { return pushMessages(); }

    @NotNull
    default SharedFlow<MsgPushType> pushEvents() { return pushMessages(); }

    @NotNull
    default SharedFlow<MsgPushType> msgPushFlow() { return pushMessages(); }

    @NotNull
    default SharedFlow<AppMsgType> messages() { return appMessages(); }

    @NotNull
    default SharedFlow<AppMsgType> notifyFlow() { return appMessages(); }
}
