/*
 * Finishes the given context as an Activity; the cast throws ClassCastException when the context
 * is not an Activity.
 */
package com.garrozo.android.ui.config.connect

import android.app.Activity
import android.content.Context

private class FinishActivityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
