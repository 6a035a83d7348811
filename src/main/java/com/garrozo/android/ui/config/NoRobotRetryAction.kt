/*
 * Retries configuration by delegating to a fresh StartConfigAndFinish, which launches
 * ConfigActivity with the Bluetooth flag inverted and then finishes this one.
 */
package com.garrozo.android.ui.config

import android.content.Context
import com.garrozo.android.core.domain.Product

class NoRobotRetryAction(
    private val context: Context,
    private val modelBean: Product,
    private val btConfig: Boolean
): () -> Unit {
    override fun invoke() {
        StartConfigAndFinish(context, modelBean, btConfig).invoke()
    }

}
