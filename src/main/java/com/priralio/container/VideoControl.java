package com.priralio.container;

import com.priralio.container.BridgeResult.Success;
import org.jetbrains.annotations.NotNull;

/**
 * The cancel, fallback and optional getters may return null. The others are declared non-null.
 */
public interface VideoControl {
   @NotNull
   Success getBodyStream();

   @org.jetbrains.annotations.Nullable
   Success getCancelStream();

   @NotNull
   Success getErrorStream();

   @org.jetbrains.annotations.Nullable
   Success getFallbackStream();

   @NotNull
   Success getFooterStream();

   @NotNull
   Success getHeaderStream();

   /**
    * This returns a general BridgeResult rather than Success, so callers must handle non-success
    * results.
    */
   @NotNull
   BridgeResult getInputQueue();

   @NotNull
   Success getKeyedStream(@NotNull String key);

   @NotNull
   Success getNamedStream(@NotNull String name);

   @org.jetbrains.annotations.Nullable
   Success getOptionalStream();

   @NotNull
   BridgeResult getOutputQueue();

   @NotNull
   Success getPrimaryStream();

   @NotNull
   BridgeResult getRouteStream(@NotNull String prefix, @NotNull String type);

   @NotNull
   BridgeResult getStreamFor(@NotNull String asset);

   @NotNull
   Success getTrailerStream();
}
