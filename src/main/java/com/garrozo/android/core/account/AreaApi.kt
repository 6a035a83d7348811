/*
 * Fetches supported country area codes; the leading slash resolves the path from the host root,
 * not the base URL path.
 */
package com.garrozo.android.core.account

import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AreaApi {

    @Headers("Cache-Control: public, max-age=30")
    @GET("/app/countries/support")
    suspend fun getAreaCodes(@Query("clientId") clientId: String): ApiResult<List<AreaCode>>

}
