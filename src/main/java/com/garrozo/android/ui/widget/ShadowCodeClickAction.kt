/*
 * Forwards a click to the supplied onClick callback without adding any behavior.
 */
package com.garrozo.android.ui.widget

private class ShadowCodeClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
