/*
 * Immutable value that records whether a dialog is shown and whether it may be dismissed. Equality
 * and hashing use both flags, so two states with the same flags compare equal.
 */
package com.garrozo.android.ui.widget.dialog;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.Nullable;

@Immutable
public final class DialogState {
    public final boolean isVisible;
    public final boolean isCancelable;

    public DialogState(boolean isVisible, boolean isCancelable) {
        this.isVisible = isVisible;
        this.isCancelable = isCancelable;
    }

    /**
     * The no-argument form gives a shown, cancelable dialog.
     */
    public DialogState() {
        this(true, true);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof DialogState)) return false;

        DialogState d = (DialogState) other;
        if (isVisible != d.isVisible) {
            return false;
        } else if (isCancelable != d.isCancelable) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: (true, true) gives 1231 * 31 + 1231 = 39392. Only the first flag is multiplied,
        // so (true, false) gives 39398 and (false, true) gives 39578.
        int result = Boolean.hashCode(isVisible);
        result = result * 31 + Boolean.hashCode(isCancelable);
        return result;
    }
}
