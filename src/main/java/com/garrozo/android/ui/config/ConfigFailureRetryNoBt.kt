/*
 * Starts a new config Activity for the same product, with Bluetooth turned off. It then finishes
 * the current Activity, so only the new attempt stays.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garrozo.android.core.domain.Product

internal class ConfigFailureRetryNoBt(
    private val context: Context,
    private val modelBean: Product
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(
            context,
            ConfigActivity::class.java
        ).apply {
            putExtra("model", modelBean)
            // Always false, whatever way the failed attempt used.
            putExtra("btConfig", false)
        })
        (context as Activity).finish()
    }
}
