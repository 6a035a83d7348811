/*
 * Used by GuideRouteAction; pops the back stack to the graph's start destination and keeps that
 * entry, since inclusive stays false.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class PopUpToGuide(private val navController: NavHostController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.startDestinationId)
    }
}
