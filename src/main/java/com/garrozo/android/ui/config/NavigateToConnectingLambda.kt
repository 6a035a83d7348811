package com.garrozo.android.ui.config

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.p_2

class NavigateToConnectingLambda(private val navController: p_2) : (NavOptionsBuilder) -> Unit {
    /**
     * The options builder is ignored; the only effect is the call on the nav controller.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        navController.n()
    }
}
