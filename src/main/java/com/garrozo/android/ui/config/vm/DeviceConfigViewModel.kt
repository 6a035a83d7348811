/*
 * Drives network provisioning of a device for one Product, over either Bluetooth or the device's
 * own access point (AP), and exposes progress to the UI through StateFlows. initConfig must run
 * first: it sets the lateinit product, the mode flag and the connection delegate's schedule, then
 * puts configState into its first screen state. In AP mode, queryRobotApConnect watches for the
 * phone joining an SSID with the product's prefix and then raises StartConfigAction. onAction
 * starts one run per session, guarded by isConnecting and a Mutex; it turns countdown pairs and
 * ConnectResult values into ConfigState steps, and every other action only logs an analytics event
 * through twService.
 */
package com.garrozo.android.ui.config.vm

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.device.WifiRecordRepository
import com.garrozo.android.core.domain.GuideStep
import com.garrozo.android.core.domain.Product
import com.garrozo.android.core.domain.WifiRecord
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.WifiNameProvider
import com.garrozo.android.ui.config.ConnectResult
import com.garrozo.android.ui.config.vm.connect.ConfigConnectionDelegate
import com.privivex.smart.model.ActivatorProgress
import com.privivex.smart.model.IotDevice
import dagger.hilt.android.lifecycle.HiltViewModel
import delegate.ObservableDelegate
import app.domain.DeviceStore
import config.ConfigStore
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.session.SessionTracker
import app.toast.ToastHelper
import upload.Uploader

/**
 * Holds provisioning state for one session; most methods read product, so initConfig has to be
 * called before them.
 */
@HiltViewModel
class DeviceConfigViewModel
@Inject
constructor(
    private val wifiNameProvider: WifiNameProvider,
    private val wifiManager: WifiManager,
    private val wiFiRecordDao: WifiRecordRepository,
    private val notifyManager: PushMessageHandler,
    val configConnection: ConfigConnectionDelegate,
    private val appPreference: DeviceStore,
    private val configStore: ConfigStore,
    private val deviceService: DeviceRepository,
    private val upload: Uploader,
    private val twService: SessionTracker,
) : ViewModel() {
    // Volatile so that coroutines on different threads see the latest value; StartConfigAction
    // sets it to true, the failure path sets it back to false, and queryRobotApConnect refuses to
    // act while it is true.
    @Volatile
    private var isConnecting = false

    // Read by fetchConfigGuide, queryRobotApConnect, StartConfigAction and ConfigFailAction, so
    // calling any of them before initConfig throws UninitializedPropertyAccessException.
    lateinit var product: Product
    // True selects Bluetooth and false selects AP; it picks the guide step list and the connection
    // schedule, and it is copied into every Failure state.
    private var btConfig: Boolean by ObservableDelegate()
    // Set from a Success result and read to build the Success state and the ConfigSucAction event.
    var iotDevice: IotDevice? = null

    // Serializes the body of queryRobotApConnect so that two overlapping polls cannot both see
    // isConnecting as false and both start a run.
    private val mutex = Mutex()

    // Stays null until a guide fetch succeeds; it becomes an empty list when the fetched config
    // has no list for the current mode.
    private val _configGuideSteps = MutableStateFlow<List<GuideStep>?>(null)
    val configGuideSteps: StateFlow<List<GuideStep>?> = _configGuideSteps.asStateFlow()

    // Starts as ConfigInit; initConfig moves it to ConnectRobotAp in AP mode or to Configing at
    // the Transfer step in Bluetooth mode.
    private val _configState = MutableStateFlow<ConfigState>(ConfigState.ConfigInit())
    val configState: StateFlow<ConfigState> = _configState.asStateFlow()

    // 倒计时
    private val countDownSeconds = 120
    // Starts at 120 and is reset to 120 on each start, then overwritten with the remaining seconds
    // reported by observeState; a reported 0 becomes a Failure state instead.
    private val _countDown = MutableStateFlow(countDownSeconds)
    val countDown: StateFlow<Int> = _countDown.asStateFlow()

    // Internal visibility lets other code in the same module write it too;
    // queryCurrentConnectedWifi replaces it, and NextStepAction reads its ssid.
    internal val _wifiInfo = MutableStateFlow(WifiInfo())
    val wifiInfo: StateFlow<WifiInfo> = _wifiInfo.asStateFlow()

    // Set to true after a successful rename; this class never sets it back to false.
    private val _refreshRequired = MutableStateFlow(false)
    val refreshRequired: StateFlow<Boolean> = _refreshRequired.asStateFlow()

    // True only while a rename request is in flight.
    private val _renaming = MutableStateFlow(false)
    val renaming: StateFlow<Boolean> = _renaming.asStateFlow()

    init {
        Logger.debug("DeviceConfigViewModel init")
    }

    // Cancels the connection so that a provisioning run does not outlive the ViewModel.
    override fun onCleared() {
        Logger.debug("DeviceConfigViewModel onCleared")
        configConnection.cancel()
    }

    // Picks config.bt or config.ap depending on the mode; a failed result leaves the previous
    // steps untouched, and a null config or list yields an empty list.
    fun fetchConfigGuide() {
        viewModelScope.launch {
            val result = configStore.getConfigGuide(product.id)
            if (result.isSuccess) {
                // 获取成功，更新状态
                val config = result.data
                // The elvis operator binds inside each branch, so in Bluetooth mode a missing bt
                // list gives emptyList() and the ap list is never used as a fallback.
                this@DeviceConfigViewModel._configGuideSteps.value =
                    if (this@DeviceConfigViewModel.btConfig) config?.bt
                        ?: emptyList() else config?.ap ?: emptyList()
            }
        }
    }

    // The fields are assigned first because choosing the delegate reads btConfig; awaitCompletion
    // runs in viewModelScope, so it is cancelled together with the ViewModel.
    fun initConfig(product: Product, btConfig: Boolean) {
        this.product = product
        this.btConfig = btConfig
        // Stored in twService.extraInfo and sent as set_up_net_type with every analytics event
        // below.
        val configType = if (btConfig) "蓝牙" else "AP"
        twService.extraInfo = configType
        configConnection.delegate = if (this@DeviceConfigViewModel.btConfig)
            configConnection.btConfigSchedule else configConnection.apConfigSchedule
        viewModelScope.launch { configConnection.awaitCompletion() }
        if (!btConfig) {
            _configState.value = ConfigState.ConnectRobotAp()
        } else {
            _configState.value = ConfigState.Configing(ConfigStepEnum.Transfer.step)
        }
    }

    // The length check runs on the raw input, before line breaks are stripped; for example, a
    // 15-character name is accepted, while 15 characters plus a trailing newline (16) are
    // rejected.
    fun modifyDeviceName(deviceId: String, name: String) {
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastWithMessage(R.string.robot_edit_name_notice_empty, null)
        } else if (name.length > 15) {
            ToastHelper.showToastWithMessage(R.string.netconfig_deviceNameTooLong, null)
        } else {
            viewModelScope.launch {
                _renaming.value = true
                // Removes both the two-character backslash sequences and real line feed and
                // carriage return characters.
                val newName = name.replace("\\n", "").replace("\n", "")
                    .replace("\\r", "").replace("\r", "")
                // apply makes the result the receiver, so isSuccess and this refer to it; renaming
                // is cleared before the branch in both outcomes.
                deviceService.renameDevice(deviceId, newName).apply {
                    _renaming.value = false
                    if (isSuccess) {
                        _refreshRequired.value = true
                        Logger.debug("DeviceConfigViewModel send Refresh")
                        notifyManager.send(AppMsgType.REFRESH)
                    } else {
                        UiFormatUtils.showError(this)
                    }
                }
            }
        }
    }

    // Acts only when the active network is Wi-Fi and Wi-Fi is enabled, and otherwise leaves
    // wifiInfo as it was; the password comes from the saved record for the SSID, or is empty when
    // there is no record.
    @SuppressLint("MissingPermission")
    fun queryCurrentConnectedWifi() {
        viewModelScope.launch {
            val activeNetwork = wifiNameProvider.connectivityManager.activeNetworkInfo
            val isWifiActive = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
            if (isWifiActive && wifiManager.isWifiEnabled) {
                val ssid = wifiNameProvider.getWifiSsid() ?: ""
                val pwd = wiFiRecordDao.findRecord(wifiNameProvider.getWifiSsid() ?: "")?.password ?: ""
                val wifiInfo = WifiInfo(ssid, pwd)
                // Band flags come from every scan result whose SSID equals the current one; if
                // none match, the flags stay as WifiInfo constructs them.
                val wifiList = wifiManager.scanResults.filter {
                    it.SSID == ssid
                }
                wifiList.forEach {
                    // For example, a 2437 MHz access point sets is24g and a 5180 MHz one sets
                    // is5g; a dual-band network sharing one SSID can set both.
                    if (it.frequency in 2401..2499) {
                        wifiInfo.is24g = true
                    }
                    if (it.frequency in 4901..5899) {
                        wifiInfo.is5g = true
                    }
                    // Overwritten on each matching result, so the last result in the list decides
                    // isWep.
                    wifiInfo.isWep = it.capabilities.contains("WEP")
                }
                // 获取到相应的wifi之信息
                Logger.debug("current wifi: $wifiInfo")
                _wifiInfo.value = wifiInfo
            }
        }
    }

    // Called repeatedly to detect the robot's hotspot; it returns early in Bluetooth mode, during
    // an active run, or when Wi-Fi is off.
    @SuppressLint("MissingPermission")
    suspend fun queryRobotApConnect() {
        if (btConfig) {
            // 不是ap配网
            Logger.warn("不是Ap配网")
            return
        }
        // A cheap check made without the lock; the same check is repeated inside the lock because
        // another caller may have started a run while this one was waiting.
        if (isConnecting) {
            Logger.warn("已经开始AP配网了,驳回AP热点查询")
            return
        }

        mutex.withLock {
            if (isConnecting) {
                Logger.warn("已经开始AP配网了,驳回AP热点查询")
                return
            }

            if (!wifiManager.isWifiEnabled) {
                Logger.warn("wifi没打开")
                return
            }

            val activeNetwork = wifiNameProvider.connectivityManager.activeNetworkInfo
            val isWifiActive = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
            val ssid = wifiNameProvider.getWifiSsid() ?: ""
            // isWifiActive is only logged here; the decision rests on the SSID prefix alone.
            Logger.warn("ap config, wifi info: $isWifiActive, $ssid")
            // Matches case-insensitively; with a prefix of "abc", an SSID of "ABC_1234" starts the
            // run.
            if (ssid.startsWith(product.ssidPre, ignoreCase = true)) {
                _configState.value = ConfigState.Configing(ConfigStepEnum.Transfer.step)
                Logger.debug("已连接到机器人Ap,wifi信息: $ssid,配网信息：${appPreference.getLastWifi()?.ssid}")
                // 已经连接到机器人的ap了
                onAction(ConfigAction.StartConfigAction(btConfig))
            }
        }
    }

    fun saveWifi(wifiInfo: WifiInfo, save: Boolean) {
        viewModelScope.launch {
            // The SSID and password are saved as a record when save is true; the last Wi-Fi is stored
            // whether or not save is set, even with an empty SSID.
            if (save && wifiInfo.ssid.isNotEmpty()) {
                wiFiRecordDao.saveRecord(wifiInfo.ssid, wifiInfo.pwd)
            } else {
                Logger.warn("ignore save or update ssid")
            }
            appPreference.setLastWifi(
                WifiRecord(
                    "",
                    wifiInfo.ssid,
                    wifiInfo.pwd,
                )
            )
        }
    }

    // StartConfigAction starts the provisioning run, and every other action only logs an analytics
    // event.
    fun onAction(action: ConfigAction) {
        when (action) {
            is ConfigAction.StartConfigAction -> {
                // The flag is set synchronously on the caller's thread before any coroutine
                // starts, so a second start on the same thread returns at once.
                if (isConnecting) {
                    return
                }
                val isBtConfig = action.isBtConfig
                if (isConnecting) {
                    Logger.info("Connectting has started!!!")
                    return
                }
                isConnecting = true
                // Inside this coroutine a nested launch collects the countdown while this
                // coroutine goes on to runWithTimeout, so both run at the same time.
                viewModelScope.launch {
                    Logger.warn("DeviceConfigViewModel startConnect, btConfig: $isBtConfig, ssidPre: ${product.ssidPre}")

                    configConnection.let { connection ->
                        viewModelScope.launch {
                            // Logs the progress-page event on every start.
                            onAction(ConfigAction.RetryConfigAction)
                            _configState.value =
                                ConfigState.Configing(ConfigStepEnum.Transfer.step)

                            _countDown.value = countDownSeconds

                            // When observeState returns null, no countdown updates arrive; for
                            // example, a pair (57, x) sets countDown to 57, while (0, code) sets a
                            // Failure state carrying that code and an empty uuid.
                            val flow = connection.observeState(viewModelScope)
                            flow?.collect { data ->
                                if (data.first == 0) {
                                    _configState.value = ConfigState.Failure(
                                        data.second, "", step = ConfigStepEnum.Transfer.step, btConfig = btConfig
                                    )
                                } else {
                                    _countDown.value = data.first
                                }
                            }
                        }
                    }

                    // Records the last step reported by Progress so that a failure shows the step
                    // where provisioning stopped; it starts at Transfer.
                    var currentConfigStep = ConfigStepEnum.Transfer
                    // Receives every result from a run bounded by countDownSeconds, which is 120.
                    configConnection.runWithTimeout(countDownSeconds) { result ->
                        Logger.info("配网过程返回值:$result,更新前的步骤:${_configState.value}")
                        when (result) {
                            is ConnectResult.Failure -> {
                                // Calls uploadPending and then upload, shows the Failure state,
                                // logs the failure event, cancels the connection and clears
                                // isConnecting so that a new start or AP query can proceed.
                                viewModelScope.launch {
                                    upload.uploadPending()
                                    upload.upload()

                                    _configState.value = ConfigState.Failure(
                                        result.code ?: "",
                                        result.uuid ?: "",
                                        currentConfigStep.step,
                                        btConfig = btConfig
                                    )
                                    onAction(ConfigAction.ConfigFailAction(result.code ?: ""))
                                    configConnection.cancel()
                                    isConnecting = false
                                }
                            }

                            is ConnectResult.Progress -> {
                                // CONNECTING maps to Connect, TRANSPORTING to Transfer and
                                // REGISTERING to Bind; any other progress value leaves both the
                                // state and currentConfigStep unchanged.
                                when (result.progress) {
                                    ActivatorProgress.CONNECTING -> {
                                        currentConfigStep = ConfigStepEnum.Connect
                                        _configState.value =
                                            ConfigState.Configing(ConfigStepEnum.Connect.step)
                                    }

                                    ActivatorProgress.TRANSPORTING -> {
                                        currentConfigStep = ConfigStepEnum.Transfer
                                        _configState.value =
                                            ConfigState.Configing(ConfigStepEnum.Transfer.step)
                                    }

                                    ActivatorProgress.REGISTERING -> {
                                        currentConfigStep = ConfigStepEnum.Bind
                                        _configState.value =
                                            ConfigState.Configing(ConfigStepEnum.Bind.step)
                                    }

                                    else -> {}
                                }
                            }

                            is ConnectResult.Success -> {
                                // Shows the Done step for 2000 ms, sends NEW_ROBOT and then shows
                                // Success with the nickname (or "Robot") and the device id (or an
                                // empty string); isConnecting is not cleared here, so later start
                                // actions return early.
                                viewModelScope.launch {
                                    configConnection.cancel()
                                    _configState.value = ConfigState.Configing(ConfigStepEnum.Done.step)
                                    iotDevice = result.iotDevice
                                    delay(2 * 1000L)
                                    // 配网成功，通知新机器人
                                    notifyManager.send(AppMsgType.NEW_ROBOT)
                                    _configState.value = ConfigState.Success(
                                        iotDevice?.nickname ?: "Robot", iotDevice?.deviceId ?: ""
                                    )

                                    onAction(
                                        ConfigAction.ConfigSucAction(
                                            iotDevice?.deviceId ?: "", product.productModel, product.sn8
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is ConfigAction.GuideStepAction -> {
                // step is zero-based, so step 0 is logged with the page number 1.
                val page = "配网指引页步骤${action.step + 1}"
                twService.logEvent(
                    "set_up_net",
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.ExitConfigAction -> {
                val page = "选择Wi-Fi页(BLE)"
                twService.logEvent(
                    "set_up_net",
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.RetryConfigAction -> {
                // Unlike the guide and exit events, this one also sends twService.userId and
                // twService.ssid; ssid holds whatever NextStepAction stored last.
                val page = "配网进度页"
                twService.logEvent(
                    "set_up_net",
                    "user_id" to twService.userId.toString(),
                    "ssid" to twService.ssid.toString(),
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.ConfigSucAction -> {
                // Always logs error_code "0"; a null productModel or sn8 is sent as an empty
                // string.
                val iotDeviceId = action.deviceId
                val productModel = action.productModel ?: ""
                val sn8 = action.sn8 ?: ""
                val page = "配网成功页"

                twService.logEvent(
                    "set_up_net",
                    "user_id" to twService.userId.toString(),
                    "ssid" to twService.ssid.toString(),
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo,
                    "error_code" to "0",
                    "iot_device_id" to iotDeviceId,
                    "product_model" to productModel,
                    "sn8" to sn8
                )
            }

            is ConfigAction.ConfigFailAction -> {
                val page = "配网失败页"
                val errorCode = action.errorCode
                // Model and sn8 are read from product, not from the action, so this needs
                // initConfig to have run.
                val productModel = product.productModel ?: ""
                val sn8 = product.sn8 ?: ""

                twService.logEvent(
                    "set_up_net",
                    "user_id" to twService.userId.toString(),
                    "ssid" to twService.ssid.toString(),
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo,
                    "error_code" to errorCode,
                    "product_model" to productModel,
                    "sn8" to sn8
                )
            }

            is ConfigAction.BackAction -> {
                val page = "配网失败帮助页"
                twService.logEvent(
                    "set_up_net",
                    "page_name" to page,
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.NextStepAction -> {
                // The current SSID is stored in twService.ssid, which later failure and success
                // events send under the "ssid" key.
                val ssid = _wifiInfo.value.ssid
                twService.ssid = ssid
                // Sends the SSID read from wifiInfo directly, together with the label for the next
                // step.
                twService.logSetUpNet(
                    "ssid" to ssid,
                    "netconfig_connect_wifi_next" to "连接家庭无线网络-下一步",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.SkipAction -> {
                // Skip, Finish, Reset, StopConfig and Connect each log one fixed label key, plus
                // the session id and the mode type, through logSetUpNet.
                twService.logSetUpNet(
                    "netconfig_change_wifi" to "更换家庭无线网络",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.FinishAction -> {
                twService.logSetUpNet(
                    "netconfig_failed_help" to "配网失败-帮助",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.ResetAction -> {
                twService.logSetUpNet(
                    "netconfig_failed_retry" to "配网失败-重试",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.StopConfigAction -> {
                twService.logSetUpNet(
                    "netconfig_failed_tryAnotherWay" to "配网失败-选择其他方式",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }

            is ConfigAction.ConnectAction -> {
                // Only logs the success-next label; the success event with the device id is sent
                // from ConfigSucAction.
                twService.logSetUpNet(
                    "netconfig_success_next" to "配网成功-下一步",
                    "session_Id" to twService.getSessionId(false),
                    "set_up_net_type" to twService.extraInfo
                )
            }
        }
    }
}
