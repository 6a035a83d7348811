/*
 * Starts a new config Activity for the same product, then finishes the current one. Only the new
 * attempt stays, and it uses the same set-up way.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garrozo.android.core.domain.Product

internal class ConfigSuccessRetryWithBt(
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
            // The caller's flag is passed on unchanged, so the new attempt uses Bluetooth only if
            // the caller's did.
            putExtra("btConfig", btConfig)
        })
        (context as Activity).finish()
    }
}
