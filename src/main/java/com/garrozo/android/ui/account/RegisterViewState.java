/*
 * Immutable pair of a loading flag and an int countdown with value equality over both fields, a
 * hash combining them, a readable toString, and a static copy that takes each field either from an
 * existing state or from its argument according to a bit mask.
 */
package com.garrozo.android.ui.account;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RegisterViewState {
    /**
     * <para>是否显示 Loading</para>
     */
    public final boolean showLoading;
    /**
     * <para>倒计时</para>
     */
    public final int countDown;


    public RegisterViewState(boolean showLoading, int countDown) {
        super();
        this.showLoading = showLoading;
        this.countDown = countDown;
    }

    // bits of mask select which values are taken from state
    public static com.garrozo.android.ui.account.RegisterViewState copy(com.garrozo.android.ui.account.RegisterViewState state, boolean showLoading, int countDown, int mask) {
        // Bit 1 set keeps state.showLoading and ignores the argument; with mask 0 both arguments
        // are used and state is never read, so it may then be null.
        if ((mask & 1) != 0) {
            showLoading = state.showLoading;
        }

        // Bit 2 does the same for countDown; e.g. mask 2, showLoading true, countDown 0 on a state
        // whose countDown is 7 gives (true, 7).
        if ((mask & 2) != 0) {
            countDown = state.countDown;
        }

        return new RegisterViewState(showLoading, countDown);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RegisterViewState)) {
            return false;
        }

        boolean this_showLoading = this.showLoading;
        boolean other_showLoading = ((RegisterViewState) other).showLoading;

        if (this_showLoading != other_showLoading) {
            return false;
        }

        int this_countDown = this.countDown;
        int other_countDown = ((RegisterViewState) other).countDown;

        return this_countDown == other_countDown;
    }

    @Override
    public final int hashCode() {
        boolean this_showLoading = this.showLoading;
        // Multiplies the flag by 31 and adds the int, which Integer.hashCode returns unchanged:
        // (true, 5) hashes to 36, (false, 5) to 5.
        int result = (this_showLoading ? 1 : 0) * 31;
        int this_countDown = this.countDown;

        return result + Integer.hashCode(this_countDown);
    }

    @NotNull
    @Override
    public final String toString() {
        boolean this_showLoading = this.showLoading;
        int this_countDown = this.countDown;

        return new StringBuilder()
                .append("RegisterViewState(showLoading=")
                .append(this_showLoading)
                .append(", countDown=")
                .append(this_countDown)
                .append(")")
                .toString();
    }
}
