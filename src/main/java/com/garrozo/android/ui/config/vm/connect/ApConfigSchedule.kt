/*
 * Runs AP-mode network set-up in two steps that share one mutex: awaitCompletion requests a set-up
 * token and records either the token or a failure, then runWithTimeout reports that failure or
 * starts an activator with the saved Wi-Fi record and token, passing its events on as
 * ConnectResult values. observeState emits countdown pairs tagged with the current statusCode, and
 * cancel stops both the activator and the countdown.
 */
package com.garrozo.android.ui.config.vm.connect

import app.activator.DeviceActivator as Activator
import app.activator.ActivatorCallback
import app.config.AppConfig
import com.garrozo.android.core.countDownCoroutines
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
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
     * This is lateinit, so cancel checks isInitialized before using it.
     */
    private lateinit var countDownJob: Job

    private var activator: Activator? = null

    /**
     * Only a successful request sets this, and nothing clears it, so a later failed request leaves
     * the older token in place.
     */
    private var token: String? = null

    /**
     * awaitCompletion clears this at each call; while it is set, runWithTimeout reports it instead
     * of starting the activator.
     */
    private var lastResult: ConnectResult.Failure? = null

    /** Held while a token is requested, so a start waits for the token asked for at set-up. */
    private val tokenLock = Mutex()

    //倒计时过程中随剩余时间一起发出的状态码
    private var statusCode: String

    init {
        // Countdown pairs carry 3001 until a run starts the activator, and 3015 after that.
        statusCode = "3001"
    }

    override suspend fun runWithTimeout(timeout: Int, callback: (ConnectResult) -> Unit) {
        // The token asked for at set-up may still be on its way: wait for it, or ask now.
        tokenLock.withLock { }
        // A token is requested here only when nothing has been recorded yet; a stored failure is
        // reported below and not retried.
        if (token == null && lastResult == null) awaitCompletion()
        //如果无须重新请求token，直接返回token请求结果
        lastResult?.let {
            callback(it)
            return
        }
        //未请就直接返回，忽略运行
        if (token == null) return
        //-----开始运行配网任务------
        statusCode = "3015"

        // The repository maps each event to a ConnectResult, and every result goes to the same
        // callback, so it may fire many times in one run; errors carry an empty message.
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
                callback(repository.failure(code, ""))
            }
        }
        //创建ap配网对象
        val record = appPreference.lastWifi!!
        // The !! on the line above throws unless a Wi-Fi record is stored. token is non-null here
        // because of the early return above.
        val builder = ActivatorBuilder.create(
            ActivatorModelEnum.MZ_AP,
            record.ssid,
            record.password,
            token!!,
            DateTimeZone.getDefault(),
            RegionConfig.signalConfig,
            RegionConfig.countryCode,
            120000,
            activatorCallback
        )
        //创建activator并开始
        activator = Activator(builder, AppConfig.application, AppConfig.handler)
        // The activator is kept in the field so that cancel can stop it.
        activator?.bindNetwork(repository.connectivityManager.activeNetwork)
    }

    override fun observeState(scope: CoroutineScope): Flow<Pair<Int, String>> {
        return callbackFlow {
            // Each collection starts a new countdown and overwrites the field, so cancel reaches
            // only the most recent countdown.
            countDownJob = countDownCoroutines(
                ConfigViewState.countDownTime, {
                    // statusCode is read at each tick. trySend drops a value rather than suspend.
                    trySend(it to statusCode)
                }, {
                    trySend(0 to statusCode)
                },
                scope = scope
            )
            awaitClose {
                if (countDownJob.isActive) {
                    countDownJob.cancel()
                }
            }
        }
    }

    override fun cancel() {
        activator?.stop()
        // token and lastResult are kept, so a later run reuses them.
        if (::countDownJob.isInitialized && countDownJob.isActive) {
            countDownJob.cancel()
        }
    }

    /**
     * tokenLock is held for the whole request, so runWithTimeout waits until token or lastResult
     * is set.
     */
    override suspend fun awaitCompletion(): Unit = tokenLock.withLock {
        //每次执行将前一次请求的token结果清楚
        lastResult = null
        try {
            //获取配网 token
            token = suspendCoroutine { continuation ->
                //init token client
                if (AppConfig.tokenClient == null) {
                    // The null check is repeated on the AppConfig class monitor so that concurrent
                    // callers create only one TokenClient.
                    synchronized(AppConfig::class.java) {
                        if (AppConfig.tokenClient == null) {
                            AppConfig.tokenClient = TokenClient()
                        }
                    }
                }
                AppConfig.tokenClient!!.requestToken(ActivatorTokenCallback(continuation))
            }
        } catch (e: Exception) {
            // An IOTBizException gives Failure(code, msg); any other exception uses its message
            // for both fields.
            lastResult = when (val e = e) {
                is IOTBizException -> {
                    ConnectResult.Failure(e.code, e.msg)
                }
                else -> {
                    ConnectResult.Failure(e.message, e.message)
                }
            }
        }
    }
}
