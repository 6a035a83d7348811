/*
 * Reports outcomes per command id (a success body, a failure code with message, or a timeout) and
 * sets a card title.
 */
package com.priralio.container;

import org.jetbrains.annotations.NotNull;

public interface JsCallbackRegistry {
   void sendCallback(long commandId, @NotNull String body);

   void setCardTitle(@NotNull String title);

   void sendFailure(int code, @NotNull String message, long commandId);

   void notifyTimeout(long commandId);
}
