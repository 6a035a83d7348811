/*
 * Behaves like FinishActivityAction: it finishes the context, which must be an Activity or the
 * cast throws.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context

class FinishHostAction(private val context: Context): () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
