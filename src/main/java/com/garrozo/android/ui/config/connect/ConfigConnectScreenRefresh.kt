/*
 * A suspend block with the same body as ConfigConnectScreenLoad: it calls
 * viewModel.queryRobotApConnect() and does not use its CoroutineScope argument.
 */
package com.garrozo.android.ui.config.connect

import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import kotlinx.coroutines.CoroutineScope

private class ConfigConnectScreenRefresh(private val viewModel: DeviceConfigViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        viewModel.queryRobotApConnect()
    }
}
