/*
 * Restarts the setup activity for a product with Bluetooth forced off, then finishes the caller,
 * which must be an Activity.
 */
package com.garrozo.android.ui.config

import android.content.Intent
import com.garrozo.android.core.domain.Product

internal class OpenConfigActivityNoBtAction(
    private val context: android.content.Context,
    private val modelBean: Product
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ConfigActivity::class.java)
        intent.putExtra("model", modelBean)
        intent.putExtra("btConfig", false)
        context.startActivity(intent)
        (context as android.app.Activity).finish()
    }
}
