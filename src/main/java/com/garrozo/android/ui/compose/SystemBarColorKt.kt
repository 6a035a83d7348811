/*
 * Pushes a color and an icon-contrast flag to the system bars through Accompanist's
 * SystemUiController. There is one composable for the navigation bar, one for the status bar and
 * one for both. Each remembers a controller and applies the color inside SideEffect, which runs
 * after every successful recomposition rather than during composition.
 */
@file:JvmName("SystemBarColorKt")

package com.garrozo.android.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 仅设置导航栏颜色
 */
@Suppress("unused")
@Composable
fun setNavigationBarColor(color: Color = MaterialTheme.colors.background, darkIcons: Boolean = true) {
    val sysUiController = rememberSystemUiController()
    SideEffect {
        // The third argument, true, asks for navigation bar contrast to be enforced.
        sysUiController.setNavigationBarColor(color, darkIcons, true)
    }
}

/**
 * 仅设置状态栏颜色
 */
@Suppress("unused")
@Composable
fun setStatusBarColor(color: Color = MaterialTheme.colors.background, darkIcons: Boolean = true) {
    val sysUiController = rememberSystemUiController()
    SideEffect {
        sysUiController.setStatusBarColor(color, darkIcons)
    }
}

/**
 * 设置状态栏和导航栏颜色
 */
@Suppress("unused")
@Composable
fun setSystemBarsColor(color: Color = MaterialTheme.colors.background, darkIcons: Boolean = true) {
    val sysUiController = rememberSystemUiController()
    SideEffect {
        sysUiController.setSystemBarsColor(color, darkIcons, true)
    }
}
