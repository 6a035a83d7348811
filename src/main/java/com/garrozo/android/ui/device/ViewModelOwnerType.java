/*
 * Labels two kinds of scope with fixed strings: the abstract base stores the label, and the nested
 * SharedScope and OwnerScope set it to "shared" and "owner". Each subtype also exposes a ready
 * INSTANCE built in its static initializer.
 */
package com.garrozo.android.ui.device;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public abstract class ViewModelOwnerType {
    @NotNull
    public final String label;

    public ViewModelOwnerType(String label) {
        this.label = label;
    }

    @StabilityInferred(
            parameters = 0
    )
    public static final class SharedScope extends ViewModelOwnerType {
        @NotNull
        public static final ViewModelOwnerType.SharedScope INSTANCE;

        /**
         * The constructor is public, so more SharedScope objects can exist. None of these classes
         * overrides equals, so such an object differs from INSTANCE under both equals and ==, even
         * with the same label.
         */
        public SharedScope() {
            super("shared");
        }

        static {
            ViewModelOwnerType.SharedScope instance = new ViewModelOwnerType.SharedScope();
            INSTANCE = instance;
        }
    }

    @StabilityInferred(
            parameters = 0
    )
    public static final class OwnerScope extends ViewModelOwnerType {
        @NotNull
        public static final ViewModelOwnerType.OwnerScope INSTANCE;

        public OwnerScope() {
            super("owner");
        }

        static {
            ViewModelOwnerType.OwnerScope instance = new ViewModelOwnerType.OwnerScope();
            INSTANCE = instance;
        }
    }
}
