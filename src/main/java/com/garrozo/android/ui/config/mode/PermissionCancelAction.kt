/*
 * Wraps a cancel callback as a zero-argument function that forwards every call.
 */
package com.garrozo.android.ui.config.mode

import kotlin.jvm.internal.Lambda

internal class PermissionCancelAction(
    private val cancel: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        cancel()
    }

}
