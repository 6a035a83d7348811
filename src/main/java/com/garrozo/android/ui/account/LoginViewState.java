/*
 * Immutable holder of a single loading flag with value equality: two instances are equal exactly
 * when their showLoading values match, and toString prints that value.
 */
package com.garrozo.android.ui.account;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LoginViewState {

    public final boolean showLoading;

    public LoginViewState(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof LoginViewState)) {
            return false;
        }

        boolean this_showLoading = this.showLoading;
        boolean other_showLoading = ((LoginViewState) other).showLoading;

        return this_showLoading == other_showLoading;
    }

    @Override
    public final int hashCode() {
        boolean this_showLoading = this.showLoading;

        // Hash is 1 for true and 0 for false, so equal states always share a hash.
        return this_showLoading ? 1 : 0;
    }

    @NotNull
    @Override
    public final String toString() {
        boolean this_showLoading = this.showLoading;

        return "LoginViewState(showLoading=" + this_showLoading + ")";
    }
}
