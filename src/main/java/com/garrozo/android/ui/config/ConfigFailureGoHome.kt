/*
 * Opens the home screen, then finishes the current one. The context must be an Activity, or the
 * cast throws after home has already started.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context
import com.garrozo.android.ui.home.HomeActivity

internal class ConfigFailureGoHome(private val context: Context) : () -> Unit {
    override fun invoke() {
        HomeActivity.Launcher.start(context)
        (context as Activity).finish()
    }
}
