/*
 * Runs Bluetooth device provisioning: it fetches an activation token, then takes the preselected
 * device or scans for the first single-mode BLE device whose product id is configured. It builds a
 * multi-mode activator from that device and the last saved Wi-Fi credentials, and registers a
 * DeviceActivator in the shared activator context. Results reach the caller's callback as
 * Progress, Success or Failure. observeState runs a separate 120-step countdown that reports the
 * current resultCode with each tick. stopConfig, reached on success, error or cancel, releases the
 * registered activator, empties the shared slot and stops the countdown.
 */
package com.garrozo.android.ui.config.vm.connect

import app.config.AppConfig
import app.config.RegionSyncHelper
import ble.activator.ActivatorCallback
import ble.activator.BleScanner
import ble.activator.DeviceActivator
import ble.activator.LeScanListener
import com.garrozo.android.core.countDownCoroutines
import com.garrozo.android.core.RegionConfig
import com.garrozo.android.ui.config.ConfigDataSource
import com.garrozo.android.ui.config.ConnectResult
import com.garrozo.android.ui.config.IOTBizException
import com.privivex.smart.model.ActivatorProgress
import com.privivex.smart.model.IotDevice
import com.privivex.smart.model.ble.LeMultiModeActivator
import com.privivex.smart.model.ble.LeScanDevice
import com.privivex.smart.model.ble.LeScanType
import logging.Logger
import app.domain.DeviceStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.suspendCoroutine
import scan.ScanRequest
import org.joda.time.DateTimeZone

/**
 * 蓝牙配网调度任务
 */
class BtConfigSchedule @Inject constructor(
    val configDevice: ConfigDataSource,
    private val appPreference: DeviceStore
) : ConfigConnectionScheduler {

    /**
     * Assigned inside the scan flow and read again in awaitClose to stop that same scanner; stays
     * null when a preselected device skips scanning.
     */
    private var scanner: BleScanner? = null
    /**
     * Assigned only by observeState, so stopConfig checks isInitialized before touching it.
     */
    private lateinit var countDownJob: Job
    /**
     * Status code paired with each countdown tick: "2000" until a device is obtained, then "2006";
     * nothing resets it afterwards.
     */
    private var resultCode = "2000"

    /**
     * 执行配网细节
     */
    override suspend fun runWithTimeout(
        timeout: Int,
        callback: (ConnectResult) -> Unit
    ) {
        val token = try {
            // Suspends until ActivatorTokenCallbackAlt resumes the continuation; an exception
            // resumed through it is caught below.
            suspendCoroutine<String> { continuation ->
                AppConfig.instance.tokenRequester.requestToken(ActivatorTokenCallbackAlt(continuation))
            }
        } catch (exception: Exception) {
            if (exception is IOTBizException) {
                callback(ConnectResult.Failure(exception.code, exception.msg))
            } else {
                callback(ConnectResult.Failure(exception.message, exception.message))
            }
            // The failure is reported once, with its own code.
            return
        }

        // Captured once before scanning, so the filter compares each found device against this
        // fixed list; a device whose productId is not listed is skipped and scanning continues.
        val currentProductIds = configDevice.products.map { it.id }

        // A device already chosen by the caller bypasses scanning entirely.
        val event = configDevice.selectedDevice ?: run {

            fun startBleScan() = callbackFlow {

                //创建扫描器
                scanner = AppConfig.instance.scanner
                val scanParam = ScanRequest.ScanRequestBuilder().apply {
                    types.add(LeScanType.SINGLE)
                }.create()

                Logger.logger.info("BtConfigSchedule startBleScan")
                scanner?.startScan2(scanParam, object : LeScanListener {
                    override fun onDeviceFound(device: LeScanDevice) {
                        trySendBlocking(device)
                    }

                    override fun onScanError(errCode: Int) {
                        Logger.logger.error("ble scan failure, code: $errCode")
                        // Closing ends the flow without an element, which makes firstOrNull()
                        // return null.
                        close()
                    }
                })

                // Runs once firstOrNull() cancels the flow after a match, or on a scan error, so
                // scanning always stops when this flow ends.
                awaitClose {
                    scanner?.stopBleScan()
                    Logger.logger.info("ble scan stop")
                }
            }

            startBleScan()
                .filter { currentProductIds.contains(it.productId) }
                .firstOrNull()
        }

        // Null only when the scan flow closed on an error before any matching device arrived.
        if (event == null) {
            callback(ConnectResult.Failure("2000", ""))
            return
        }

        resultCode = "2006"

        Logger.logger.info("scanDevice===> ${event.address}")

        // lastWifi must be set before this point, or the !! throws; timeout is in seconds, so 60
        // becomes 60000 ms for the activator.
        val wifi = appPreference.lastWifi!!
        // create ble activator
        val activator = LeMultiModeActivator.create(
            event,
            wifi.ssid,
            wifi.password,
            token,
            DateTimeZone.getDefault(),
            RegionConfig.signalConfig,
            RegionConfig.countryCode,
            timeout * 1000L
        )
        // do activator
        val activatorContext = RegionSyncHelper.activatorContext()
        val callback1 = BleActivatorCallback(callback, this@BtConfigSchedule)
        // The check and the assignment sit in one lock so two runs cannot both claim the shared
        // slot; the loser gets "2001" with its own activator uuid.
        synchronized(activatorContext) {
            if (activatorContext.activator != null) {
                Logger.warn("activator failure, because busy")
                // return error
                callback(ConnectResult.Failure("2001", activator.uuid))
            } else {
                activatorContext.activator = DeviceActivator(
                    activatorContext.appContext,
                    activator,
                    RegionSyncHelper.getInstance().region,
                    activatorContext.httpClient,
                    callback1,
                    activatorContext.handler
                )
            }
        }
    }

    /**
     * Each tick sends the countdown value with the resultCode current at that moment, so a code
     * change shows up on the next tick; the finish sends 0.
     */
    override fun observeState(scope: CoroutineScope): Flow<Pair<Int, String>> = callbackFlow {
        countDownJob = countDownCoroutines(
            120,
            onTick = {
                trySend(Pair(it, resultCode))
            },
            onFinish = {
                trySend(Pair(0, resultCode))
            }, scope
        )

        // Collector cancellation also stops the countdown, so ticks stop once nobody observes.
        awaitClose {
            if (countDownJob.isActive) {
                countDownJob.cancel()
            }
        }
    }

    /**
     * Clearing selectedDevice makes a later run scan again instead of reusing this device.
     */
    override fun cancel() {
        stopConfig()
        configDevice.selectedDevice = null
    }

    override suspend fun awaitCompletion() {
    }

    /**
     * Releasing and nulling the shared activator frees the slot that the next runWithTimeout
     * checks.
     */
    fun stopConfig() {
        val activatorContext = RegionSyncHelper.activatorContext()
        activatorContext.activator?.also {
            Logger.debug("stop config")
            it.release()
            activatorContext.activator = null
        }
        if (::countDownJob.isInitialized && countDownJob.isActive) {
            countDownJob.cancel()
        }
    }

    /**
     * Forwards activator events to the caller; success and error end the session through
     * stopConfig, while progress only forwards.
     */
    private class BleActivatorCallback(
        private val callback: (ConnectResult) -> Unit,
        private val schedule: BtConfigSchedule
    ) : ActivatorCallback {
        override fun onDeviceBound(device: IotDevice) {
            Logger.logger.info("ble activator success, deviceId=${device.deviceId}")
            callback(ConnectResult.Success(device))
            schedule.stopConfig()
        }

        override fun onProgress(progress: ActivatorProgress) {
            Logger.logger.debug("ble activator progress: ${progress.name}")
            callback(ConnectResult.Progress(progress))
        }

        override fun onError(code: String?, uuid: String?) {
            Logger.logger.error("ble activator failure, ${code}, ${uuid}")
            callback(ConnectResult.Failure(code, uuid))
            schedule.stopConfig()
        }

        override fun onDone() {

        }
    }
}
