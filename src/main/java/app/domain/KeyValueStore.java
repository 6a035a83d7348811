/*
 * Minimal string and boolean key-value storage; getString may return null, and putString accepts a
 * null value.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {
  @Nullable
  String getString(@NotNull String key);

  void putBoolean(@NotNull String key, boolean value);

  boolean getBoolean(@NotNull String key);

  void putString(@NotNull String key, @Nullable String value);

  void remove(@NotNull String key);
}
