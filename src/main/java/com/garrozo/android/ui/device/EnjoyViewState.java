/*
 * Value holder for one int, unProcessSharedMsg, set once in the constructor; equals, hashCode and
 * toString all derive from that field alone.
 */
package com.garrozo.android.ui.device;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class EnjoyViewState {
    public final int unProcessSharedMsg;

    public EnjoyViewState(int unProcessSharedMsg) {
        this.unProcessSharedMsg = unProcessSharedMsg;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnjoyViewState)) {
            return false;
        } else {
            EnjoyViewState otherState = (EnjoyViewState)other;
            // Equality compares only the count: two states built with 3 are equal and hash alike,
            // while states built with 3 and 4 differ.
            return this.unProcessSharedMsg == otherState.unProcessSharedMsg;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.unProcessSharedMsg);
    }

    @Override
    @NotNull
    public final String toString() {
        return "EnjoyViewState(unProcessSharedMsg=" + this.unProcessSharedMsg + ')';
    }
}
