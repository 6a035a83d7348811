/*
 * Handles the location launcher's result by ignoring the ActivityResult and querying location
 * state directly. It then ORs either the available or the unAvailable bit into the shared status
 * flags.
 */
package com.garrozo.android.ui.config.vm.mode

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class GpsLauncherResult(
    private val context: Context,
    private val status: MutableState<Int>,
    private val available: Int,
    private val unAvailable: Int,
) : (ActivityResult) -> Unit {

    override fun invoke(it: ActivityResult) {
        if (isLocationEnabled(context)) {
            status.value = status.value.or(available)
        } else {
            status.value = status.value.or(unAvailable)
        }
    }
}
