package com.priralio.container;

import org.jetbrains.annotations.NotNull;

/**
 * String arguments are declared non-null, and times are passed as longs.
 */
public interface JsCallbackRegistry {
   void logEvent(long durationSeconds, @NotNull String metadata);

   void logScreen(@NotNull String screenName);

   void recordMetric(int value, @NotNull String name, long timestamp);

   void recordTimestamp(long timestamp);
}
