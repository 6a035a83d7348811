package com.garrozo.android.core;

import kotlinx.coroutines.flow.p_2;

import org.jetbrains.annotations.NotNull;

public interface PushMessageHandler
{
    void handlePushMessage(@NotNull MsgPushType message);

    @NotNull
    p_2 pushMessages();

    void handleAppMessage(@NotNull AppMsgType message);

    @NotNull
    p_2 appMessages();
}
