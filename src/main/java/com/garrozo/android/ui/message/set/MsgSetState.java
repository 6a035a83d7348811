/*
 * Models the message-settings screen as a small closed set of cases: the payload-free singletons
 * Ready and Idle, and a value-typed SwitchPushAction that carries a requested toggle value and a
 * push type. The singletons are compared by identity, while SwitchPushAction compares by both
 * fields, so two separately built actions with equal values are equal.
 */
package com.garrozo.android.ui.message.set;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class MsgSetState {
  @StabilityInferred(parameters = 0)
  public static final class Ready extends MsgSetState {
    @NotNull
    public static final MsgSetState.Ready INSTANCE = new Ready();
  }

  @StabilityInferred(parameters = 0)
  public static final class Idle extends MsgSetState {
    @NotNull
    public static final MsgSetState.Idle INSTANCE = new Idle();
  }

  @StabilityInferred(parameters = 0)
  public static final class SwitchPushAction extends MsgSetState {
    /**
     * Requested on/off value for the push toggle.
     */
    public final boolean switchOn;

    public final int pushType;

    public SwitchPushAction(final boolean switchOn, final int pushType) {
      this.switchOn = switchOn;

      this.pushType = pushType;
    }

    @Override
    public final boolean equals(@Nullable final Object value) {
      if (this == value) {
        return true;
      }
      // instanceof also rejects null, so equals(null) returns false.
      if (!(value instanceof MsgSetState.SwitchPushAction)) {
        return false;
      }
      MsgSetState.SwitchPushAction that = (MsgSetState.SwitchPushAction) value;
      if (switchOn != that.switchOn) {
        return false;
      }
      if (pushType != that.pushType) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      int result = 0;
      // Example: switchOn=true, pushType=2 gives 31*(31*0+1)+2 = 33.
      result = 31 * result + (switchOn ? 1 : 0);
      result = 31 * result + Integer.valueOf(pushType).hashCode();
      return result;
    }

    @Override
    @NotNull
    public final String toString() {
      // Labels switchOn as switch, e.g. SwitchPushAction(switch=true, pushType=2).
      return "SwitchPushAction(" + "switch=" + switchOn + ", " + "pushType=" + pushType + ")";
    }
  }
}
