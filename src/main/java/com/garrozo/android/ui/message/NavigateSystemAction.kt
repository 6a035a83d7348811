/*
 * A zero-argument function object; each call just runs the captured navigateToSystem callback.
 */
package com.garrozo.android.ui.message

import kotlin.jvm.internal.Lambda

internal class NavigateSystemAction(
    private val navigateToSystem: () -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        navigateToSystem()
    }
}
