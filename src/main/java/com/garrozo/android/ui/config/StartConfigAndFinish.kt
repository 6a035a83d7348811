/*
 * Restarts configuration in a new ConfigActivity that carries the same product and the opposite
 * Bluetooth flag, then finishes the current activity.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garrozo.android.core.domain.Product

class StartConfigAndFinish(private val context: Context, private val modelBean: Product, private val btConfig: Boolean): () -> Unit {

    override fun invoke() {
        val intent = Intent(context, ConfigActivity::class.java).also {

            it.putExtra("model", modelBean)
            // For example, true here launches the next ConfigActivity with false.
            it.putExtra("btConfig", !btConfig)

        }
        context.startActivity(intent)

        (context as Activity).finish()
    }
}
