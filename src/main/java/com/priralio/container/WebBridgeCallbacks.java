package com.priralio.container;

import org.jetbrains.annotations.NotNull;

/**
 * All arguments are declared non-null. sendCallback takes the command id before the body.
 */
public interface WebBridgeCallbacks {
   void sendMqttMessage(@NotNull String topic, @NotNull String message);

   void notifyMqttState(boolean connected);

   void sendMessageBody(@NotNull byte[] body);

   void sendCallback(long commandId, @NotNull String body);
}
