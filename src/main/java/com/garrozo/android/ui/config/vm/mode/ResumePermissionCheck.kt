/*
 * After a jump to app settings, re-evaluates the permissions on resume and records the outcome as
 * available or unAvailable in the shared status bitmask. It depends on hasJumpSetting being set by
 * jumpToAppSettingsIfNeeded, and uses hasOnResumeCheck as a one-shot guard.
 */
package com.garrozo.android.ui.config.vm.mode

import logging.Logger
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrozo.android.ui.isGranted

class ResumePermissionCheck(
    private val status: MutableState<Int>,
    private val hasJumpSetting: Int,
    private val hasOnResumeCheck: Int,
    private val permissionList: Array<String>,
    private val unAvailable: Int,
    private val available: Int,
    private val context: Context,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Skips unless the settings jump has happened and this check has not yet run. A resume
            // before any jump, or a second resume afterwards, changes nothing.
            if (status.value.and(hasJumpSetting) == 0 || status.value.and(hasOnResumeCheck) != 0) {
                return
            }
            // The guard bit is set before checking, so only the first qualifying resume records an
            // outcome.
            status.value = status.value.or(hasOnResumeCheck)
            Logger.debug("hasOnResumeCheck")
            // find returns the first permission that is not granted. Null means none is missing,
            // including when permissionList is empty, which yields available.
            val someNotGranted = permissionList.find { permission ->
                !context.applicationContext.isGranted(permission)
            }
            if (someNotGranted != null) {
                Logger.debug("hasOnResumeCheck unAvailable")
                status.value = status.value.or(unAvailable)
            } else {
                status.value = status.value.or(available)
            }
            return
        }
    }
}
