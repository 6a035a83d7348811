/*
 * Navigates to a guide step by index, e.g. 2 gives config_guide_route/2, after popping back to the
 * start destination.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController

class GuideRouteAction(private val navController: NavHostController) : (Int) -> Unit {
    override fun invoke(index: Int) {
        navController.navigate("config_guide_route/${index}", PopUpToGuide(navController))
    }
}
