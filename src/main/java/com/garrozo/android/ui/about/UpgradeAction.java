/*
 * Action type for the upgrade flow. ProgressAction carries a single float progress value and has
 * value equality.
 */
package com.garrozo.android.ui.about;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class UpgradeAction {

    @StabilityInferred(parameters = 0)
    public static final class ProgressAction extends UpgradeAction {
        public final float progress;

        public ProgressAction(float progress) {
            this.progress = progress;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
            // This agrees with Float.hashCode, so equal actions hash alike.
            return this == o || ((o instanceof UpgradeAction.ProgressAction) && Float.compare(this.progress, ((UpgradeAction.ProgressAction) o).progress) == 0);
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.progress);
        }

        @Override
        @NotNull
        public final String toString() {
            return "ProgressAction(progress=" + this.progress + ')';
        }
    }
}
