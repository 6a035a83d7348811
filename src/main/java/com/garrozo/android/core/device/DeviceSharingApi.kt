/*
 * Declares the Retrofit endpoints for sharing a device: sending an invite, listing a device's
 * users, removing a share and replying to an invite. Each is a suspend call whose response is
 * wrapped in ApiResult.
 */
package com.garrozo.android.core.device

import com.garrozo.android.core.domain.ConfirmBean
import com.garrozo.android.core.domain.DeviceUser
import com.garrozo.android.core.domain.DisableDevShareBean
import com.garrozo.android.core.domain.InviteShareBean
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceSharingApi {

	@POST("user-device/device/sharing")
	suspend fun inviteShare(@Body body: InviteShareBean): ApiResult<String>

	@GET("user-device/users")
	suspend fun getDeviceUsers(@Query("deviceId") deviceId: String): ApiResult<List<DeviceUser>>

	@HTTP(path = "user-device/device/sharing", method = "DELETE", hasBody = true)
	suspend fun disableShare(@Body params: DisableDevShareBean): ApiResult<Any>

	@POST("user-device/device/sharing/reply")
	suspend fun replyShare(@Body params: ConfirmBean): ApiResult<String>

}
