/*
 * A zero-argument function object; each call just runs the captured navigateToDevice callback.
 */
package com.garrozo.android.ui.message

import kotlin.jvm.internal.Lambda

internal class NavigateDeviceAction(
    private val navigateToDevice: () -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        navigateToDevice()
    }
}
