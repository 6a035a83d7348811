/*
 * Retrofit endpoint that posts an UpgradeBean and suspends until the latest AppInfo comes back
 * wrapped in ApiResult.
 */
package com.garrozo.android.core.upgrade

import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UpgradeApi {

    @POST("ota2/app/version/latest")
    suspend fun getLatestVersion(@Body upgradeBean: UpgradeBean): ApiResult<AppInfo>
}
