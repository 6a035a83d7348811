/*
 * An up-press handler that finishes the activity. The context must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.garrozo.android.ui.device

import android.app.Activity
import android.content.Context

/**
 * Closes the hosting activity.
 */
internal class InviteScreenFinishLambda(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
