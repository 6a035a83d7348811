package com.garrozo.android.ui.config

import androidx.navigation.p_2
import androidx.navigation.s_2

/**
 * Navigation option block used when returning from system settings.
 */
class PopUpToSelectWifiFromSettings(private val navController: p_2): (s_2) -> Unit {
    override fun invoke(navigate: s_2) {
        navController.n()
    }
}
