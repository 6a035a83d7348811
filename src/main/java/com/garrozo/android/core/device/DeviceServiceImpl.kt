/*
 * Implements the device repository by forwarding each call to one of two injected APIs: the device
 * API lists, renames and deletes devices, and the sharing API invites, replies to and disables
 * shares. Most methods wrap their arguments in a request bean and return the API result unchanged.
 * getSharedDevices also emits a pending-share count, which observeDevices exposes read-only.
 */
package com.garrozo.android.core.device

import network.ApiResult
import com.garrozo.android.core.domain.ConfirmBean
import com.garrozo.android.core.domain.DeviceUser
import com.garrozo.android.core.domain.DisableDevShareBean
import com.garrozo.android.core.domain.InviteShareBean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class DeviceServiceImpl @Inject constructor(
        val remoteSource: DeviceApi,
        val shareSource: DeviceSharingApi
) : DeviceRepository {
    /**
     * Created with no replay, so a collector that subscribes after an emit never sees that count.
     */
    val pendingCount = MutableSharedFlow<Int>()

    override fun observeDevices(): SharedFlow<Int> {
        return pendingCount.asSharedFlow()
    }

    override suspend fun updateDeviceStatus(deviceId: String, account: String): ApiResult<*> {
        // Sends a share invitation for this single device to the given account.
        val bean = InviteShareBean(arrayListOf(deviceId), account)
        return shareSource.inviteShare(bean)
    }

    override suspend fun getUserDevices(userId: String): ApiResult<List<DeviceUser>> {
        return shareSource.getDeviceUsers(userId)
    }

    override suspend fun getDeviceList(): ApiResult<List<DeviceBean>> {
        return remoteSource.getDevices("1", false)
    }

    override suspend fun getSharedDevices(): ApiResult<List<DeviceBean>> {
        val result = remoteSource.getDevices("1", true)
        val data = result.data
        // Count the shares still waiting for an answer and publish that number
        val count = if (result.isSuccess && data != null) {
            data.filter { it.isPending() }.size
        } else 0
        pendingCount.emit(count)
        return result
    }

    override suspend fun renameDevice(devId: String, nick: String): ApiResult<*> {
        val bean = RenameDeviceBean(devId, nick)
        return remoteSource.renameDevice(bean)
    }

    override suspend fun removeDevice(deviceId: String): ApiResult<*> {
        return remoteSource.deleteDevice(deviceId)
    }

    override suspend fun getDeviceDetail(deviceId: String): ApiResult<*> {
        // Replies REFUSE to the share for this device.
        val bean = ConfirmBean(deviceId, "REFUSE")
        return shareSource.replyShare(bean)
    }

    override suspend fun unbindDevice(deviceId: String): ApiResult<*> {
        // Replies ACCEPT to the share for this device.
        val bean = ConfirmBean(deviceId, "ACCEPT")
        return shareSource.replyShare(bean)
    }

    override suspend fun bindDevice(deviceId: String, altToken: String): ApiResult<*> {
        // Passes altToken to disableShare with the device id.
        val bean = DisableDevShareBean(deviceId, altToken)
        return shareSource.disableShare(bean)
    }
}
