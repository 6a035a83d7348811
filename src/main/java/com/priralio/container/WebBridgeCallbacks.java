package com.priralio.container;

import org.jetbrains.annotations.NotNull;

/**
 * All arguments are declared non-null. writeRecord takes the severity before the message.
 */
public interface WebBridgeCallbacks {
   void putEntry(@NotNull String key, @NotNull String value);

   void setEnabled(boolean enabled);

   void writeBytes(@NotNull byte[] value);

   void writeRecord(long severity, @NotNull String message);
}
