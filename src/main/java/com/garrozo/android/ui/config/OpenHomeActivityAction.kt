/*
 * Opens the home screen and finishes the calling Activity.
 */
package com.garrozo.android.ui.config

import com.garrozo.android.ui.home.HomeActivity

internal class OpenHomeActivityAction(private val context: android.content.Context) : () -> Unit {
    override fun invoke() {
        HomeActivity.Launcher.start(context)
        (context as android.app.Activity).finish()
    }
}
