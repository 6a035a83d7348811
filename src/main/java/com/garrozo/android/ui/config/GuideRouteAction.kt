package com.garrozo.android.ui.config

import androidx.navigation.p_2

/**
 * Index is placed in the route path and read back as the "index" argument.
 */
class GuideRouteAction(private val navController: p_2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        navController.l(PopUpToGuide(navController), "config_guide_route/${index}")
    }
}
