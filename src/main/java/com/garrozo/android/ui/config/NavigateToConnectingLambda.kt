package com.garrozo.android.ui.config

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController

class NavigateToConnectingLambda(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Pops the back stack up to the graph's start destination and leaves that start entry in
        // place, because popUpTo is not inclusive by default.
        builder.popUpTo(navController.graph.startDestinationId)
    }
}
