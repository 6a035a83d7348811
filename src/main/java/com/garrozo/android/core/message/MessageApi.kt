/*
 * Declares the message-center endpoints as a Retrofit interface whose suspend functions each
 * return the response wrapped in ApiResult. It covers paged message listing, deleting messages and
 * updating their status (both sending a MessageOperationBean body), per-classification statistics,
 * get and update pairs for push and do-not-disturb settings, and binding push registration. Paths
 * have no leading slash, so they resolve against the base URL's path.
 */
package com.garrozo.android.core.message

import network.ApiResult
import com.garrozo.android.core.domain.ClassMessageComposeResp
import com.garrozo.android.core.domain.DisturbSettingBean
import com.garrozo.android.core.domain.MessageDetail
import com.garrozo.android.core.domain.PushSettingBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and every call must run inside a coroutine.
 */
interface MessageApi {

    /**
     * 获取消息列表
     */
    @GET("message-center/api/v1/app2pro/messages")
    suspend fun getMessages(@Query("page") page: Int, @Query("size") size: Int): ApiResult<MessageDetail>

    /**
     * 获取消息推送状态
     */
    @GET("message-center/api/v1/app2pro/messages/push-settings")
    suspend fun getPushSettings(): ApiResult<PushSettingBean>

    /**
     * 更新推送设置
     */
    @POST("message-center/api/v1/app2pro/messages/push-settings")
    suspend fun updatePushSettings(@Body pushSettingBean: PushSettingBean): ApiResult<Any>

    /**
     * 删除消息
     */
    @HTTP(method = "DELETE", path = "message-center/api/v1/app2pro/messages", hasBody = true)
    suspend fun deleteMessages(@Body messageOperationRequest: MessageOperationBean): ApiResult<Any>

    /**
     * 更新消息状态
     */
    @PUT("message-center/api/v1/app2pro/messages/statuses")
    suspend fun updateMessageStatuses(@Body messageOperationRequest: MessageOperationBean): ApiResult<Any>

    /**
     * 消息分类统计
     */
    @POST("message-center/api/v1/app2pro/messages/classifications/statistics")
    suspend fun getClassMessageStatistics(@Body messageClassification: MessageClassification)
            : ApiResult<ClassMessageComposeResp>

    /**
     * 获取免打扰设置
     */
    @GET("message-center/api/v1/app2pro/messages/disturb-settings")
    suspend fun getDisturbSettings(): ApiResult<DisturbSettingBean>

    /**
     * 更新免打扰设置
     */
    @POST("message-center/api/v1/app2pro/messages/disturb-settings")
    suspend fun updateDisturbSettings(@Body disturbSettingBean: DisturbSettingBean): ApiResult<Any>

    /**
     * 绑定推送注册信息
     */
    @POST("message-center/api/v1/app2pro/users/binding")
    suspend fun bindRegistration(@Body registrationBean: RegistrationBean): ApiResult<Any>

}
