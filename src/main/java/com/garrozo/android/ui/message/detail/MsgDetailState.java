package com.garrozo.android.ui.message.detail;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.NotNull;

/**
 * Actions handled by MsgDetailViewModel; Loading runs once from init and then triggers Content.
 * Screen states held as singletons; compare them by identity or type.
 */
@StabilityInferred(parameters = 0)
public abstract class MsgDetailState {
  /**
   * Stateless, so the single INSTANCE stands for every Content state.
   */
  @StabilityInferred(parameters = 0)
  public static final class Content extends MsgDetailState {
    @NotNull
    public static final MsgDetailState.Content INSTANCE = new Content();
  }

  @StabilityInferred(parameters = 0)
  public static final class Loading extends MsgDetailState {
    @NotNull
    public static final MsgDetailState.Loading INSTANCE = new Loading();
  }
}
