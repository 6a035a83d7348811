/*
 * A suspend block that asks the DeviceConfigViewModel to query the robot AP connection and ignores
 * the CoroutineScope it receives.
 */
package com.garrozo.android.ui.config.connect

import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import kotlinx.coroutines.CoroutineScope

private class ConfigConnectScreenLoad(private val viewModel: DeviceConfigViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        viewModel.queryRobotApConnect()
    }
}
