/*
 * Immutable holder for a show-app flag, an env string and two debug flags.
 */
package com.garrozo.android.ui.about

data class DevState(
    val showApp: Boolean,
    val env: String,
    val webDebug: Boolean,
    val apDebug: Boolean,
)
