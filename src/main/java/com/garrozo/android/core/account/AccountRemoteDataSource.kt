/*
 * Declares Retrofit endpoints on the signed-in user's own record under users/self (fetch, delete,
 * rename, replace avatar), plus a lookup of other users by account. The profile-changing calls
 * return the updated UserBean.
 */
package com.garrozo.android.core.account

import com.garrozo.android.core.domain.UserBean
import network.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AccountRemoteDataSource {

    @GET("users/self")
    suspend fun getCurrentUser(): ApiResult<UserBean>

    @DELETE("users/self")
    suspend fun deleteAccount(): ApiResult<Any>

    /**
     * Retrofit repeats the accounts parameter once per list element.
     */
    @GET("users/query")
    suspend fun queryUsers(@Query("accounts") phone: List<String>): ApiResult<List<UserBean>>

    @Multipart
    @POST("users/self/avatar")
    suspend fun uploadAvatar(@Part part: List<MultipartBody.Part>): ApiResult<UserBean>

    @PATCH("users/self/name")
    suspend fun updateUserName(@Body userName: UserNameBody): ApiResult<UserBean>

}
