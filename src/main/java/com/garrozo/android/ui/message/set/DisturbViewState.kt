/*
 * Immutable UI state, changed via copy(); times are plain strings.
 */
package com.garrozo.android.ui.message.set

data class DisturbViewState(
    val showLoading: Boolean = false,
    val enableDisturb: Boolean,
    val startTime: String,
    val endTime: String,
)
