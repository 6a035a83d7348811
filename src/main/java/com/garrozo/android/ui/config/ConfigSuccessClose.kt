/*
 * Finishes the hosting screen when invoked; the context must be an Activity.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context

internal class ConfigSuccessClose(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
