/*
 * Declares suspending Retrofit endpoints to list, command, rename and delete devices. Each call
 * returns an ApiResult wrapper, and only the device list carries a typed payload.
 */
package com.garrozo.android.core.device

import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceApi {

    @GET("app/devices")
    suspend fun getDevices(
        @Query("version") version: String,
        @Query("isShared") isShared: Boolean
    ): ApiResult<List<DeviceBean>>

    @POST("devices/commands/{deviceId}")
    suspend fun sendCommand(
        @Path("deviceId") deviceId: String,
        @Body hexBean: HexBean
    ): ApiResult<out Any>

    @POST("user-device/device/nickname")
    suspend fun renameDevice(@Body renameDeviceBean: RenameDeviceBean): ApiResult<out Any>

    /**
     * Sends a DELETE request with no body, so the device id travels as a query parameter.
     */
    @HTTP(method = "DELETE", path = "user-device/device", hasBody = false)
    suspend fun deleteDevice(@Query("deviceId") deviceId: String): ApiResult<out Any>
}
