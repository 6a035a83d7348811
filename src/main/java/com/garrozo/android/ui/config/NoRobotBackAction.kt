/*
 * Finishes the activity behind the no-robot screen; the context must be an Activity.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import android.content.Context

class NoRobotBackAction(private val context: Context): () -> Unit {

    override fun invoke() {
        (context as Activity).finish()
    }

}
