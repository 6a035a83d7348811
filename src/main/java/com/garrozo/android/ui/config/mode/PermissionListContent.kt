package com.garrozo.android.ui.config.mode

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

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
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * The composerChanged value Compose supplies is not used; the change bits saved at the first
     * call are passed on instead.
     */
    override fun invoke(composer: Composer?, composerChanged: Int) {
        // Setting bit 1 on the saved change bits forces the view to recompose fully rather than
        // skip, since this path runs only when a restart was requested.
        PermissionListView(
            btEnabled,
            gpsEnabled,
            permissionEnabled,
            bleScanPermissionEnabled,
            openBt,
            openGps,
            allowPermission,
            allowBleScanPermission,
            cancel,
            composer,
            changed or 1
        )
    }

}
