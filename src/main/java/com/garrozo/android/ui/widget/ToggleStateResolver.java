/*
 * Declares a stable Compose contract that turns a ToggleableState into an int while composing.
 */
package com.garrozo.android.ui.widget;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Stable;
import androidx.compose.ui.state.ToggleableState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface ToggleStateResolver {
    /**
     * The Composer comes in as an ordinary nullable parameter, so implementations get the
     * composition context directly.
     */
    @Composable
    int resolveToggleValue(@NotNull ToggleableState toggleableState, @Nullable Composer composer);
}
