package com.garrozo.android.ui.widget

import androidx.compose.runtime.Composable

// Shared composable lambda instances for the base scaffold.
@Suppress("unused")
public object ComposableSingletons {
    /**
     * Kept as a JvmField singleton so callers reuse this one lambda instance rather than
     * allocating a new one on each composition.
     */
    @JvmField
    public val baseScaffoldContent: @Composable () -> Unit = {}
}
