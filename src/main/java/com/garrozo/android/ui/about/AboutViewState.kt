/*
 * Immutable about-screen state whose defaults are idle, with no update flag or app info.
 */
package com.garrozo.android.ui.about

import com.garrozo.android.core.upgrade.AppInfo

data class AboutViewState(
    val loading: Boolean = false,
    val noUpdate: Int = 0,
    val showUpdate: Boolean = false,
    val appInfo: AppInfo? = null,
)
