/*
 * Passes a tap straight to onWifiSettingsClick without adding any behavior.
 */
package com.garrozo.android.ui.widget

private class WifiTextFieldSettingsAction(
    private val onWifiSettingsClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onWifiSettingsClick()
    }
}
