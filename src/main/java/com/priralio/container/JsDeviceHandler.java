/*
 * Declares device calls that yield BridgeResult values; fetchData and uploadBytes take a Kotlin
 * Continuation, so their Object return follows Kotlin's suspend-call convention.
 */
package com.priralio.container;

import org.jetbrains.annotations.NotNull;

public interface JsDeviceHandler {
   @org.jetbrains.annotations.Nullable
   Object fetchData(@NotNull String value, int key, @NotNull String callOptions, @NotNull kotlin.coroutines.Continuation<? super BridgeResult<String>> continuation);

   @org.jetbrains.annotations.Nullable
   BridgeResult getCurrentSession();

   @org.jetbrains.annotations.Nullable
   BridgeResult.Success getRequest(@NotNull String preferenceKey, int expectedValue);

   /**
    * The byte array arrives as timestamp and the long as data.
    */
   @org.jetbrains.annotations.Nullable
   Object uploadBytes(@NotNull String title, @NotNull String message, long data, @NotNull byte[] timestamp, @NotNull kotlin.coroutines.Continuation<? super BridgeResult<byte[]>> completion);
}
