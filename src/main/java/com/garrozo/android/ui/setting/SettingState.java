/*
 * Lists the setting screen's states Empty, Error, Content and Loading as payload-free singletons,
 * so a state is checked by type or identity and each case shares one instance.
 */
package com.garrozo.android.ui.setting;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class SettingState {
  @StabilityInferred(parameters = 0)
  public static final class Empty extends SettingState {
    @NotNull
    public static final SettingState.Empty INSTANCE = new Empty();
  }

  /**
   * Error carries no message or cause, only the fact of a failure.
   */
  @StabilityInferred(parameters = 0)
  public static final class Error extends SettingState {
    @NotNull
    public static final SettingState.Error INSTANCE = new Error();
  }

  @StabilityInferred(parameters = 0)
  public static final class Content extends SettingState {
    @NotNull
    public static final SettingState.Content INSTANCE = new Content();
  }

  @StabilityInferred(parameters = 0)
  public static final class Loading extends SettingState {
    @NotNull
    public static final SettingState.Loading INSTANCE = new Loading();
  }
}
