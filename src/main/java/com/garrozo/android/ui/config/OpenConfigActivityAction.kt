/*
 * Restarts the setup activity for a product with a chosen Bluetooth flag, then finishes the
 * current screen, so context must be an Activity.
 */
package com.garrozo.android.ui.config

import android.content.Intent
import com.garrozo.android.core.domain.Product

internal class OpenConfigActivityAction(
    private val context: android.content.Context,
    private val modelBean: Product,
    private val btConfig: Boolean
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ConfigActivity::class.java)
        intent.putExtra("model", modelBean)
        intent.putExtra("btConfig", btConfig)
        context.startActivity(intent)
        (context as android.app.Activity).finish()
    }
}
