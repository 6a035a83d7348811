/*
 * Captures Bluetooth, GPS and two permission flags plus five callbacks, so one PermissionListView
 * call can be kept and invoked later as a composable. invoke passes them positionally, so
 * reordering PermissionListView's parameters would silently swap same-typed flags or callbacks.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.runtime.Composable

/**
 * Re-runs [PermissionListView] with the arguments it was first called with.
 */
internal class PermissionListContent(
    private val btEnabled: Boolean,
    private val gpsEnabled: Boolean,
    private val permissionEnabled: Boolean,
    private val bleScanPermissionEnabled: Boolean,
    private val openBt: () -> Unit,
    private val openGps: () -> Unit,
    private val allowPermission: () -> Unit,
    private val allowBleScanPermission: () -> Unit,
    private val cancel: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        PermissionListView(
            btEnabled,
            gpsEnabled,
            permissionEnabled,
            bleScanPermissionEnabled,
            openBt,
            openGps,
            allowPermission,
            allowBleScanPermission,
            cancel
        )
    }

}
