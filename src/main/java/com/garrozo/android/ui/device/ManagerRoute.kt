/*
 * Builds a navigation graph with two routes, "owner" and "shared", each showing its own screen;
 * the caller creates and owns the NavHostController.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun ManagerNavigation(navController: NavHostController, modifier: Modifier = Modifier) {
    NavHost(
        navController = navController,
        startDestination = "owner",
        modifier = modifier
    ) {
        composable("owner") {
            OwnerScreen()
        }
        composable("shared") {
            SharedScreen()
        }
    }
}
