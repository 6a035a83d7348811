/*
 * Upgrade screen states: idle, checking, completed and failed. Each is a field-less class exposed
 * through its static INSTANCE. None overrides equals, so comparisons work by identity and rely on
 * callers using INSTANCE rather than new objects.
 */
package com.garrozo.android.ui.about;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class UpgradeUiState {

    @StabilityInferred(parameters = 0)
    public static final class Checking extends UpgradeUiState {

        @NotNull
        public static final Checking INSTANCE = new Checking();
    }

    @StabilityInferred(parameters = 0)
    public static final class Completed extends UpgradeUiState {

        @NotNull
        public static final Completed INSTANCE = new Completed();
    }

    @StabilityInferred(parameters = 0)
    public static final class Failed extends UpgradeUiState {

        @NotNull
        public static final Failed INSTANCE = new Failed();
    }

    @StabilityInferred(parameters = 0)
    public static final class Idle extends UpgradeUiState {

        @NotNull
        public static final Idle INSTANCE = new Idle();
    }
}
