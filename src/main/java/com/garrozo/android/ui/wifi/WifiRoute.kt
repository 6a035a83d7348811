/*
 * Hosts Wi-Fi navigation between a list screen and a settings screen for one entry, both driven by
 * the same viewModel instance. The list passes an integer id in the route, the settings screen
 * reads it back, and back actions either pop the stack or finish the Activity.
 */
package com.garrozo.android.ui.wifi

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

/**
 * The default navController is remembered across recompositions, so the back stack survives them.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun WifiNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberAnimatedNavController(),
    startDestination: String = "wifi_list_route",
    viewModel: WifiViewModel,
) {
    AnimatedNavHost(
        navController = navController,
        startDestination = startDestination,
        route = "wifi",
        modifier = modifier,
    ) {
        composable(route = "wifi_list_route",) {
            // The context is captured here so upPress can finish the host; the cast throws if the
            // context is not an Activity.
            val context = LocalContext.current
            WifiScreen(
                viewModel = viewModel,
                naviToSet = { id ->
                    navController.navigate("wifi_set_route/${id}")
                },
                upPress = {
                    (context as Activity).finish()
                }
            )
        }
        // Only this destination sets transitions, sliding in and out over 700 ms.
        composable(route = "wifi_set_route/{title}",
            arguments = listOf(
                navArgument("title"){
                    // The id must parse as an Int, so "wifi_set_route/3" yields title 3.
                    type = NavType.IntType
                }
            ),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(700))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(700))
            },
        ) { navBackStackEntry ->
            WifiSetScreen(
                title = navBackStackEntry.arguments?.getInt("title") ?: 1,
                viewModel = viewModel,
                upPress = {
                    navController.popBackStack()
                }
            )
        }
    }
}
