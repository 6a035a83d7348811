/*
 * Opens this app's system details settings page when permissions are marked never-show. It then
 * records the jump in the status bitmask so that repeat calls do nothing.
 */
package com.garrozo.android.ui.config.vm.mode

import logging.Logger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

suspend fun jumpToAppSettingsIfNeeded(
    status: MutableState<Int>,
    permissionNeverShow: Int,
    hasJumpSetting: Int,
    hasRequested: Int,
    context: Context,
) {
    Logger.debug("status==> ${status.value}")
    // All three conditions must hold: permissionNeverShow is set, and both hasJumpSetting and
    // hasRequested are clear. With bits 1, 2 and 4, a status of 1 opens settings, while 3 or 5
    // does not.
    if (status.value.and(permissionNeverShow) != 0 && status.value.and(hasJumpSetting) == 0 && status.value.and(
            hasRequested
        ) == 0
    ) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.applicationContext.packageName, null)
        }
        context.startActivity(intent)
        status.value = status.value.or(hasJumpSetting)
        Logger.debug("hasJumpSetting")
    }
}
