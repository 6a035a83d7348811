package com.garrozo.android.ui.config

/**
 * Assumes the Context is an Activity; any other Context throws ClassCastException.
 */
internal class FinishActivityAction(private val context: android.content.Context) : () -> Unit {
    override fun invoke() {
        (context as android.app.Activity).finish()
    }
}
