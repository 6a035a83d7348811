package com.garrozo.android.ui.config

import androidx.navigation.p_2
import androidx.navigation.s_2

/**
 * Navigation option block for the no-device route.
 */
class PopUpToNoDevice(private val navController: p_2): (s_2) -> Unit {
    override fun invoke(navigate: s_2) {
        navController.n()
    }
}
