/*
 * Keeps a Compose boolean state in step with hasPermissions(context, permissionList), recomputed
 * on each ON_RESUME of the observed lifecycle owner. Other lifecycle events leave the state
 * unchanged until the next resume.
 */
package com.garrozo.android.ui.config.vm.mode

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LocationPermissionObserver(
    private val status: MutableState<Boolean>,
    private val context: Context,
    private val permissionList: List<String>,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            status.value = hasPermissions(context, permissionList)
        }
    }

}
