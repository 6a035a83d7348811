package com.garrozo.android.ui.config.vm.connect

import activation.Activator
import app.activator.ActivatorCallback
import app.AppConfig
import com.garrozo.android.core.CoroutineUtil
import com.garrozo.android.core.RegionConfig
import com.garrozo.android.ui.config.ConnectResult
import com.garrozo.android.ui.config.IOTBizException
import com.privivex.smart.model.ActivatorProgress
import com.privivex.smart.model.IotDevice
import com.privivex.smart.model.ap.ActivatorBuilder
import com.privivex.smart.model.ap.ActivatorModelEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import org.joda.time.DateTimeZone
import app.domain.DeviceStore
import tokenservice.TokenClient
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

/**
 * ap 方式配网策略
 */
class ApConfigSchedule @Inject constructor(
    private val repository: NetworkStatusProvider,
    private val appPreference: DeviceStore,
) : ConfigConnectionScheduler {
    /**
     * Assigned only inside observeState; cancel checks isInitialized because cancel may run before
     * any flow was collected.
     */
    private lateinit var countDownJob: Job

    private var activator: Activator? = null

    private var token: String? = null

    private var lastResult: ConnectResult.Failure? = null

    //倒计时过程中随剩余时间一起发出的状态码
    private var statusCode: String

    init {
        // Status sent with each countdown tick until runWithTimeout starts activation and switches
        // it to "3015".
        statusCode = "3001"
    }

    /**
     * Expects awaitCompletion to have run first: it either stores a failure or sets the token used
     * here.
     */
    override suspend fun runWithTimeout(timeout: Int, callback: (ConnectResult) -> Unit) {
        //如果无须重新请求token，直接返回token请求结果
        lastResult?.let {
            callback(it)
            return
        }
        //未请就直接返回，忽略运行
        if (token == null) return
        //-----开始运行配网任务------
        statusCode = "3015"

        val activatorCallback = object : ActivatorCallback {
            override fun onDeviceFound(device: IotDevice) {
                Logger.d("onSuccess device:$device")
                callback(repository.success(device))
            }

            override fun onProgress(progress: ActivatorProgress) {
                Logger.d("onProgress progress:$progress")
                callback(repository.progress(progress))
            }

            override fun onError(code: String) {
                Logger.d("onFailure code:$code")
                callback(repository.failure(code = code, ""))
            }
        }
        //创建ap配网对象
        val record = appPreference.lastWifi!!
        val builder = ActivatorBuilder.create(
            activatorModel = ActivatorModelEnum.MZ_AP,
            ssid = record.ssid,
            password = record.password,
            token = token!!,
            timeZoneId = DateTimeZone.getDefault(),
            lang = RegionConfig.signalConfig,
            tz = RegionConfig.countryCode,
            timeout = 120000,
            callback = activatorCallback
        )
        //创建activator并开始
        activator = Activator(builder, AppConfig.application, AppConfig.handler)
        // Activation runs on whichever network is currently active.
        activator?.start(repository.connectivityManager.activeNetwork)
    }

    override fun observeState(scope: CoroutineScope): Flow<Pair<Int, String>> {
        return callbackFlow {
            // Each tick sends the remaining seconds with the current status; the finish callback
            // sends 0 with it.
            countDownJob = CoroutineUtil.startCountDown(
                ConfigViewState.countDownTime, {
                    trySend(it to statusCode)
                }, {
                    trySend(0 to statusCode)
                },
                scope = scope
            )
            // Stops the countdown when the collector goes away, so ticks are not sent into a
            // closed flow.
            awaitClose {
                if (countDownJob.isActive) {
                    countDownJob.cancel()
                }
            }
        }
    }

    override fun cancel() {
        activator?.stop()
        if (::countDownJob.isInitialized && countDownJob.isActive) {
            countDownJob.cancel()
        }
    }

    override suspend fun awaitCompletion() {
        //每次执行将前一次请求的token结果清楚
        lastResult = null
        try {
            //获取配网 token
            token = suspendCoroutine { continuation ->
                //init token client
                if (AppConfig.tokenClient == null) {
                    synchronized(AppConfig) {
                        if (AppConfig.tokenClient == null) {
                            AppConfig.tokenClient = TokenClient()
                        }
                    }
                }
                AppConfig.tokenClient!!.requestToken(ActivatorTokenCallback(continuation))
            }
        } catch (e: Exception) {
            // Business errors keep their code and message; any other exception uses its message
            // for both.
            lastResult = when (val e = e) {
                is IOTBizException -> {
                    ConnectResult.Failure(code = e.code, message = e.msg)
                }
                else -> {
                    ConnectResult.Failure(code = e.message, message = e.message)
                }
            }
        }
    }
}
