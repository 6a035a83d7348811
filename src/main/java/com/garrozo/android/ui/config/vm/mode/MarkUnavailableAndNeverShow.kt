/*
 * Sets the unAvailable bit in the shared status. It then sets permissionNeverShow when any listed
 * permission no longer gets a rationale, which is the bit jumpToAppSettingsIfNeeded checks before
 * opening app settings.
 */
package com.garrozo.android.ui.config.vm.mode

import logging.Logger
import android.content.Context
import androidx.compose.runtime.MutableState
import com.garrozo.android.ui.findActivity
import com.garrozo.android.ui.shouldShowRationale

class MarkUnavailableAndNeverShow(
    private val status: MutableState<Int>,
    private val unAvailable: Int,
    private val permissionList: Array<String>,
    private val permissionNeverShow: Int,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("unAvailable")
        status.value = status.value or unAvailable

        // Stops at the first permission for which shouldShowRationale is false. After a denial,
        // Android reports false when the user chose not to be asked again. An empty list leaves
        // permissionNeverShow clear.
        val first = permissionList.firstOrNull { permission ->
            val rationale = !context.findActivity().shouldShowRationale(permission)
            rationale
        }
        if (first != null) {
            Logger.debug("permissionNeverShow")
            status.value = status.value or permissionNeverShow
        }
    }
}
