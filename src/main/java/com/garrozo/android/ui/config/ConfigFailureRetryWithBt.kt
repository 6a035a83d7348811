/*
 * Starts a new config Activity for the same product, then finishes the current one. Only the new
 * attempt stays, and it uses the same set-up way.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garrozo.android.core.domain.Product

internal class ConfigFailureRetryWithBt(
    private val context: Context,
    private val modelBean: Product,
    private val btConfig: Boolean
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(
            context,
            ConfigActivity::class.java
        ).apply {
            putExtra("model", modelBean)
            // The caller's flag is passed on unchanged, so a Bluetooth attempt retries with
            // Bluetooth.
            putExtra("btConfig", btConfig)
        })
        (context as Activity).finish()
    }
}
