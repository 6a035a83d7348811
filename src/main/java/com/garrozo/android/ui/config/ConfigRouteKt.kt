/*
 * Builds the animated navigation graph for the device setup flow, registering seven destinations
 * under the graph route "config" and starting at whatever route the caller passes in. The same
 * view model, product, Bluetooth flag, account info and controller are handed to the screen
 * builders, so screens share progress through the view model and move on through the controller.
 * Most destinations take their transitions from the private lambda pairs below. Each lambda slides
 * only when the other end of the transition has the same route pattern, and otherwise returns
 * null, which leaves the choice to the nav host. The connecting screen is reached through one
 * helper that also clears the guide off the back stack.
 */
package com.garrozo.android.ui.config

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.domain.AccountInfo
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.setup.SelectWifiScreen
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.garrozo.android.ui.h5.H5Activity

/**
 * initRoute becomes the start destination, so it must equal one of the route patterns registered
 * below; navController defaults to a remembered animated controller when the caller does not share
 * one.
 */
@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ConfigNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberAnimatedNavController(),
    viewModel: DeviceConfigViewModel,
    modelBean: Product,
    initRoute: String,
    btConfig: Boolean,
    appConfig: AccountInfo,
) {
    // The builder pops the guide route and everything above it, saving their state, so going back
    // from connecting skips the guide; launchSingleTop stops a second connecting entry being
    // stacked, and restoreState reuses any state saved for it.
    fun connectingNavOptions(navController: NavHostController): NavOptionsBuilder.() -> Unit {
        return {
            popUpTo("config_guide_route/{index}") {
                inclusive = true
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    val connectingRoute = "config_connecting_route"
    // The select Wi-Fi screen gets this as its way forward; it is the only navigation to
    // connecting in this graph.
    val gotoConnectingScreen: () -> Unit = {
        navController.navigate(connectingRoute) {
            // The options lambda is applied to this builder so its pop and single-top rules take
            // effect on this navigate call.
            connectingNavOptions(navController).invoke(this)
        }
    }

    AnimatedNavHost(
        navController = navController,
        startDestination = initRoute,
        modifier = modifier,
        route = "config",
    ) {

        // The index argument is read with getInt; the default gives the start destination step 0.
        composable(
            route = "config_guide_route/{index}",
            arguments = listOf(
                navArgument("index") {
                    type = NavType.IntType
                    defaultValue = 0
                },
            ),
            enterTransition = { guideEnterTransition(this) },
            exitTransition = { guideExitTransition(this) },
            content = {
                ConfigGuideComposable(viewModel, modelBean, btConfig, navController, appConfig)(this, it)
            }
        )

        // The Wi-Fi prompt screen only needs the controller to move on.
        composable(
            route = "open_wifi_route",
            enterTransition = { openWifiEnterTransition(this) },
            exitTransition = { openWifiExitTransition(this) },
            content = {
                ConfigWiFiRouteContent(navController)(this, it)
            }
        )

        // 5 GHz support is passed as false, and help opens the support page by appending a fixed
        // path to the account name.
        composable(
            route = "select_wifi_route",
            enterTransition = { selectWifiEnterTransition(this) },
            exitTransition = { selectWifiExitTransition(this) },
            content = {
                val ctx = LocalContext.current
                SelectWifiScreen(
                    viewModel = viewModel,
                    support5g = false,
                    upPress = FinishActivityAction(ctx),
                    navigateToConnecting = remember(gotoConnectingScreen) { { gotoConnectingScreen() } },  // ✅ 用 remember
                    help = {
                        H5Activity.Launcher.start(ctx, appConfig.accountName + "/h5/app/support.html#/help?")
                    }
                )
            }
        )


        // Unlike the other destinations, connecting always slides left in and right out over 700
        // ms, whatever route it comes from or goes to.
        composable(
            route = connectingRoute,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))
            },
            content = {
                ConfigConnectComposable(viewModel, modelBean, btConfig, appConfig, navController)(this, it)
            }
        )

        // Both segments are strings that default to empty, and the content takes none of the
        // graph's shared inputs.
        composable(
            route = "device_name_route/{deviceName}/{deviceId}",
            arguments = listOf(
                navArgument("deviceName") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("deviceId") {
                    type = NavType.StringType
                    defaultValue = ""
                },
            ),
            enterTransition = { deviceNameEnterTransition(this) },
            exitTransition = { deviceNameExitTransition(this) },
            content = {
                ComposableSingletons.ConfigRouteKt.routeLambda(this, it)
            }
        )

        composable(
            route = "config_failure_route/{msg}",
            arguments = listOf(
                navArgument("msg") { type = NavType.StringType },
            ),
            enterTransition = { failureEnterTransition(this) },
            exitTransition = { failureExitTransition(this) },
            content = {
                ConfigFailureRoute(btConfig, modelBean)(this, it)
            }
        )

        // Shown when no device is found; it gets only the product and the Bluetooth flag.
        composable(
            route = "no_device_route",
            enterTransition = { noDeviceEnterTransition(this) },
            exitTransition = { noDeviceExitTransition(this) },
            content = {
                NoRobotComposable(modelBean, btConfig)(this, it)
            }
        )
    }
}

/**
 * Slides in from the right edge over 700 ms only when the previous entry was also a guide step,
 * for example moving from index 0 to index 1; any other origin returns null.
 */
@ExperimentalAnimationApi
private val guideEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "config_guide_route/{index}" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

/**
 * Mirror of the enter rule: slides out toward the right over 700 ms only when the next entry is
 * another guide step.
 */
@ExperimentalAnimationApi
private val guideExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "config_guide_route/{index}" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}

/**
 * Same rule keyed on open_wifi_route; this route has no arguments, so only a second entry of it
 * would trigger the slide.
 */
@ExperimentalAnimationApi
private val openWifiEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "open_wifi_route" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

@ExperimentalAnimationApi
private val openWifiExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "open_wifi_route" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}

/**
 * Same enter rule keyed on select_wifi_route.
 */
@ExperimentalAnimationApi
private val selectWifiEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "select_wifi_route" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

@ExperimentalAnimationApi
private val selectWifiExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "select_wifi_route" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}

/**
 * Matches the route pattern rather than its filled values, so moving between two device name
 * entries with different names still slides.
 */
@ExperimentalAnimationApi
private val deviceNameEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "device_name_route/{deviceName}/{deviceId}" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

@ExperimentalAnimationApi
private val deviceNameExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "device_name_route/{deviceName}/{deviceId}" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}

/**
 * Same rule for the failure route, matched on its pattern whatever msg holds.
 */
@ExperimentalAnimationApi
private val failureEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "config_failure_route/{msg}" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

@ExperimentalAnimationApi
private val failureExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "config_failure_route/{msg}" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}

@ExperimentalAnimationApi
private val noDeviceEnterTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> EnterTransition? = {
    when (initialState.destination.route) {
        "no_device_route" -> slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left, tween(700)
        )
        else -> null
    }
}

/**
 * Exit rule for the no-device screen: it slides right only toward another no-device entry.
 */
@ExperimentalAnimationApi
private val noDeviceExitTransition:
            AnimatedContentTransitionScope<NavBackStackEntry>.(
            ) -> ExitTransition? = {
    when (targetState.destination.route) {
        "no_device_route" -> slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(700)
        )
        else -> null
    }
}
