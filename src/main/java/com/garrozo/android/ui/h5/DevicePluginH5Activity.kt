/*
 * Hosts a device's downloaded web plugin in a web view and answers the page's bridge calls for
 * device commands, MQTT, user and app info, status and navigation bars, and native screens.
 * onCreate checks the device from the intent, builds the container's device data, wires the URL
 * override handler and the "android" JS interface, starts the plugin download and collects device
 * messages while started. startCmdProcess sends a hex-encoded frame over the device connection and
 * stores the page's command number in commandIdMap under a key made from selected frame bytes. The
 * message collector rebuilds the same key from each reply to route it back through sendCallback.
 * Topics the page subscribes to, the device's up topic and the client callbacks are all released
 * in onDestroy.
 */
package com.garrozo.android.ui.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.priralio.container.AppInformation
import com.priralio.container.BridgeResult
import com.priralio.container.H5PluginHandler
import com.priralio.container.JsApplicationHandler
import com.priralio.container.JsDeviceHandler
import com.priralio.container.JsInterface
import com.priralio.container.StatusBarInfo
import com.priralio.container.UserInformation
import cn.hutool.core.util.HexUtil
import com.google.gson.Gson
import com.garrozo.android.core.device.DeviceApi
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.domain.Plugin
import com.garrozo.android.ui.LanguageUtils
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.ActivityDeviceH5PluginBinding
import com.garrozo.android.ui.feedback.FeedbackActivity
import connection.MqttProvider
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.mqtt2.ActionCallback
import download.DownloadState
import plugin.PluginManager
import app.domain.AccountInfo
import app.domain.DeviceStore
import app.domain.UserProfile
import timezone.TimeZoneUtils
import app.toast.ToastHelper
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * DevicePluginH5Activity is a concrete implementation of DevicePluginH5ActivityBase that specifically handles
 * interactions and functionality related to device plugins via H5 web views.
 */
@AndroidEntryPoint
class DevicePluginH5Activity : DevicePluginH5ActivityBase(), JsDeviceHandler, JsApplicationHandler {

    @Inject
    lateinit var appPreference: DeviceStore

    @Inject
    lateinit var userPreference: UserProfile

    /**
     * Supplies deviceConnections, keyed by device id, for sending commands, and the messages flow
     * that onCreate collects for replies and reports.
     */
    @Inject
    lateinit var tuyaDevice: DeviceStateRepository

    @Inject lateinit var pluginManager: PluginManager

    @Inject
    lateinit var buildSettings: AccountInfo

    @Inject
    lateinit var deviceManager: DeviceApi

    lateinit var binding: ActivityDeviceH5PluginBinding
    /**
     * Assigned in onCreate only after the intent's device passes its checks; methods that read it
     * before that throw, since it is lateinit.
     */
    lateinit var selectDevice: DeviceBean
    /**
     * A MainScope created in onCreate and shared by the plugin download and H5PluginHandler;
     * onDestroy cancels it, which stops both.
     */
    lateinit var scope: CoroutineScope

    /**
     * Null until onCreate accepts a device. onDestroy unsubscribes the up topic only when it is
     * set, and feedback sends "" while it is null.
     */
    private var deviceId: String? = null

    @Inject
    lateinit var emptyJsDeviceVideoHandler: StubContainerService
    /**
     * Holds the latest download collection so that a retry can cancel it before starting another.
     */
    var downloadJob: Job? = null

    private val gson = Gson()

    /**
     * Maps a key to the page's command number. The key joins signed decimal byte values, e.g.
     * bytes 9 and 10 of 2 and 0x24 give "236", and 0xaa appears as -86. This class never removes
     * entries, and a later command with the same key overwrites the earlier one.
     */
    private val commandIdMap: HashMap<String, Long> = hashMapOf()
    /**
     * Records topics subscribed for the page, so each is subscribed once here and unsubscribed in
     * onDestroy.
     */
    private val subscribedTopics: ArrayList<String> = arrayListOf<String>()

    // 每个实例唯一，用作 topic 回调的 key
    private val webTag: String =
        this.toString()

    // The picked image goes to the page's pending file chooser.
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), H5ActivityResultHandler()
    )

    /**
     * A repeated topic is not subscribed again. The result is Success in every case, whatever the
     * client does with the subscribe.
     */
    override fun subscribeMqtt(topic: String, qos: Int): BridgeResult.Success<String>? {
        if (subscribedTopics.contains(topic).not()) {
            subscribedTopics.add(topic)
            Logger.d("subscribeMqttTopic: $topic, $qos")

            MqttProvider.client().subscribe(qos, topic)
        }

        return BridgeResult.Success("", true)
    }

    override suspend fun publishMqtt(topic: String, qos: Int, message: String): BridgeResult<String> {
        Logger.d("publishMqttTopic: $topic, $qos, $message")

        // Suspends until the ActionCallback fires, and each branch resumes exactly once. The
        // caller stays suspended until the client calls one of the two methods.
        return suspendCoroutine { cont ->
            MqttProvider.client().publish(
                topic, message,
                object : ActionCallback {
                    override fun onFailure() {
                        Logger.e("publishMqttTopic failure: $topic, 6003, 6003")

                        cont.resume(BridgeResult.Failure())
                    }

                    override fun onSuccess() {
                        cont.resume(BridgeResult.Success("", true))
                    }
                }
            )
        }
    }

    override fun getUserInfo(): UserInformation {
        val currentRegion = userPreference.regionName
        val currentCountryCode = userPreference.countryCode

        // A null bindingId is sent as an empty string.
        return UserInformation(
            currentRegion,
            currentCountryCode,
            this.userPreference.bindingId ?: "",
            "ko",
            false
        )
    }

    override fun getAppInfo(): AppInformation {
        return AppInformation(
            "prod",
            buildSettings.userId,
            "light",
            TimeZoneUtils.getTimeZoneFromSystem(this@DevicePluginH5Activity).toString()
        )
    }

    override fun getCardTitle(): BridgeResult<*>? {
        // Fails when the device has no name.
        return selectDevice.name?.let {
            BridgeResult.Success(it, true)
        } ?: BridgeResult.Failure<String>()
    }

    override fun getStatusBar(): StatusBarInfo {
        // Light is true when FLAG_FULLSCREEN is clear on the window; the height comes from the
        // platform's status_bar_height dimension.
        val lightModel = (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = resources.getDimensionPixelSize(resourceId)

        return StatusBarInfo(
            lightModel,
            height
        )
    }

    override fun pushToNativeWebview(url: String, title: String) {
    }

    override fun telTo(tel: String) {
    }

    override fun pushToNativePage(page: String, params: Map<String, *>) {
    }

    override fun pushToNativeFAQ() {
    }

    override fun mailTo(to: String, subject: String, body: String) {
    }

    /**
     * Runs on scope and does nothing if the device has no panel. The panel is downloaded, but the
     * file is then looked up from the plugin argument; onCreate and the retry listener both pass
     * that same panel.
     */
    fun downloadPlugin(plugin: Plugin) {
        downloadJob = scope.launch {
            selectDevice.panel?.let { panel ->
                pluginManager.download(panel).collect { state ->
                    when (state) {
                        is DownloadState.DownloadStart -> {
                            Logger.d("plugin downloading start")
                            binding.pluginLoading.text = getString(R.string.plugin_loading)
                            binding.pluginLoading.visibility = View.VISIBLE
                            binding.pluginLoadingRetry.visibility = View.GONE
                        }

                        is DownloadState.DownloadProgress -> {
                            // Integer percentage, e.g. current 50 of total 200 gives 5000 / 200 =
                            // 25.
                            val progress = (state.current * 100 / state.total).toInt()
                            Logger.d("plugin downloading: $progress")
                        }

                        is DownloadState.DownloadCancel -> {
                            Logger.e("plugin downloading cancel")
                        }

                        is DownloadState.Installed -> {
                            Logger.d("plugin downloading done")

                            binding.pluginLoading.visibility = View.GONE
                            binding.pluginLoadingRetry.visibility = View.GONE
                            // The installed file is found by version code and product id. A
                            // missing file closes the activity rather than showing the retry
                            // control.
                            val pluginFile = pluginManager.getPluginFile(plugin.versionCode, plugin.productId)
                            if (pluginFile == null) {
                                Logger.e("not found plugin, ${plugin.productId}.${plugin.versionCode}")

                                finish()
                            } else {
                                // Loads the plugin from local storage through a file URI.
                                binding.pluginContainer.loadUrl(Uri.fromFile(pluginFile).toString())
                            }
                        }

                        is DownloadState.Failed -> {
                            Logger.e("plugin downloading failure")
                            binding.pluginLoading.text = getString(R.string.Plugin_try_again)
                            // Only a failure shows the retry control, whose listener starts a new
                            // download.
                            binding.pluginLoadingRetry.visibility = View.VISIBLE
                        }

                        is DownloadState.Completed -> {
                            Logger.e("plugin downloading cancel")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns Failure when the device has no connection or the send reports false. Otherwise it
     * returns Async with the command number, and the reply arrives later through the collector in
     * onCreate.
     */
    override suspend fun startCmdProcess(deviceId: String, productId: String, commandNo: Long, args: ByteArray): BridgeResult<ByteArray> {
        val connection = tuyaDevice.deviceConnections[deviceId]

        val isSuccess = if (connection == null) {
            false
        } else {
            // 转成十六进制字符串
            val hexChars = "0123456789ABCDEF".toCharArray()
            val hex = CharArray(args.size * 2)
            var index = 0
            for (byte in args) {
                // Masking with 0xf0 and 0x0f drops sign extension. For example, byte 0xAB (-85)
                // gives index 10 then 11, so the digits are "AB".
                hex[index++] = hexChars[(byte.toInt() and 0xf0) ushr 4]
                hex[index++] = hexChars[byte.toInt() and 0x0f]
            }
            val hexString = String(hex)
            // A fresh random nonce is built into every message, so resending the same args
            // produces a different payload.
            val message = """{"data":"$hexString","nonce":"${UUID.randomUUID()}","version":1,"productId":"$productId"}"""

            // PublishMsgContinuation resumes this continuation, and the value it resumes with
            // becomes isSuccess.
            suspendCoroutine { continuation ->
                connection.send(message, PublishMsgContinuation(message, continuation))
            }
        }
        if (isSuccess.not()) {
            return BridgeResult.Failure()
        }
        // Frames under 11 bytes fail even though they have already been sent. The new protocol
        // needs 0xaa at index 10 and at least 13 bytes, and its key uses bytes 9, 11 and 12. A
        // 12-byte frame with 0xaa at index 10 falls through to the old branch.
        if (args.size >= 11) {
            val isNewProtocol = args[10] == 0xaa.toByte() && args.size >= 13
            if (isNewProtocol) {
                Logger.i("new proto commandId:$commandNo command:${gson.toJson(args)}")
                commandIdMap["${args[9]}${args[11]}${args[12]}"] = commandNo

                return BridgeResult.Async(commandNo)
            } else if (args.size >= 12) {
                Logger.i("old proto commandId:$commandNo command:${gson.toJson(args)}")

                // In the old protocol, types 0x24, 0x36 and 0x38 key on bytes 9 and 10 only. Every
                // other type also adds byte 11, e.g. 2, 5, 7 gives "257".
                when (args[10].toInt()) {
                    0x24, 0x36, 0x38 -> {
                        val key = "${args[9]}${args[10]}"
                        commandIdMap[key] = commandNo
                    }

                    else -> {
                        val key = "${args[9]}${args[10]}${args[11]}"
                        commandIdMap[key] = commandNo
                    }
                }

                return BridgeResult.Async(commandNo)
            } else {
                Logger.e("command not support ====> ${args.size}")
                return BridgeResult.Failure()
            }
        } else {
            Logger.e("command size to small, failure ====> ${args.size}")

            return BridgeResult.Failure()
        }
    }

    override fun handleInputEvent(): Unit? {
        Logger.e("not support select image")

        // 创建一个选择图片的 Intent
        val imageIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        // 创建一个选择应用（比如文件管理器）的 Intent
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, imageIntent)
            // 设置标题，展示在选择对话框上面
            putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        }

        // 启动 Intent
        imagePickerLauncher.launch(chooserIntent)
        return Unit
    }

    /**
     * The web container handles back first; the activity finishes only when that suspend call
     * returns true, and super is never called.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            if (binding.pluginContainer.onBackPressed()) {
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only logs the new orientation; values other than landscape and portrait are logged as
        // their raw number.
        val orientation = when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> newConfig.orientation.toString()
        }

        Logger.i("activity new orientation: $orientation")
    }
    override fun openUri(uri: Uri) {

        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun goBack() {

        finish()
    }

    override fun pushToNativeBrowser(url: String) {

    }

    override fun setStatusBar(statusDefault: Boolean, backgroundColor: Int?, style: Int) {

        // The style replaces every existing system UI flag before the branch below adds flags.
        window.decorView.systemUiVisibility = style
        // In default mode, a null color falls back to white. Otherwise the layout extends under a
        // transparent status bar.
        if (statusDefault) {
            try {
                window.statusBarColor = backgroundColor ?: Color.WHITE
            } catch (e: IllegalArgumentException) {
                window.statusBarColor = Color.WHITE
            }
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility=   window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT

        }



    }

    @SuppressLint("ResourceAsColor")
    override fun setBottomStatusBar(backgroundColor: Int, style: Boolean) {
        // When style is true, only the navigation bar color is set. When it is false, the
        // navigation bar is hidden with sticky immersive mode, and these flags are added to the
        // current ones.
        if (style) {
            try {
                window.navigationBarColor = backgroundColor
            } catch (e: IllegalArgumentException) {
                window.navigationBarColor = Color.WHITE
            }
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }


    }
    override fun showProgress() {

        Logger.e("not support showLoading")
    }

    override fun closeProgress() {

        Logger.e("not support hideLoading")
    }
    override fun sendNotificationToNative(type: String) {

    }

    /**
     * Opens feedback with the device id and the versions supplied by the page.
     */
    override fun pushToNativeFeedback(moduleVersion: String, firmwareVersion: String) {
        val intent = Intent(this, FeedbackActivity::class.java)
        intent.putExtra("extra_device_id", deviceId ?: "")
        intent.putExtra("extra_module_version", moduleVersion)
        intent.putExtra("extra_firmware_version", firmwareVersion)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layout extends under the status bar from the start; setStatusBar can change this later.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Created before the download and H5PluginHandler are started, since both use it.
        scope = MainScope()

        binding = ActivityDeviceH5PluginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val device = intent.getSerializableExtra("device") as? DeviceBean
        val deviceState = appPreference.provisionState
        Logger.d("select device = $device")

        // binding and scope are set before these early returns, so onDestroy, which uses both, can
        // still run after finish().
        if (device == null || device.id.isBlank()) {
            Logger.e("missing data: device=null or device id=null")
            finish()

            return
        }
        selectDevice = device
        deviceId = device.id

        val panel: Plugin = selectDevice.panel ?: run {
            Logger.e("missing data: device ${selectDevice.id}, missing product ${selectDevice.product?.id} info")
            finish()

            return
        }
        // Subscribes to the device's up topic at QoS 0; onDestroy unsubscribes it using deviceId.
        MqttProvider.client().subscribe(0, "device/${device.id}/up")

        val pluginContainer = binding.pluginContainer
        // Web debugging follows the isAgreed preference.
        pluginContainer.setWebDebugEnabled(appPreference.isAgreed)

        // 没有 sn 时根据 sn8 拼一个默认值
        val sn = selectDevice.sn?.takeIf { it.isNotBlank() } ?: run {
            var sn8 = selectDevice.product?.sn8
            if (sn8 == null || sn8.isBlank()) {
                sn8 = "00000000"
            }
            "0000B8000${sn8}000000000000000"
        }

        val deviceData = com.priralio.container.DeviceBean(
            selectDevice.id,
            sn,
            "184",
            selectDevice.product!!.id,
            region = deviceState.host.lowercase(LocaleList.getDefault()[0]),
            icon = selectDevice.product!!.bigPicture,
            deviceName = selectDevice.name ?: ""
        )

        val language =  LanguageUtils.getCurrentLanguage(this).language
        pluginContainer.webViewClient.urlOverrideHandler = H5PluginHandler(
            scope,
            deviceData,
            language,
            this,
            this,
            emptyJsDeviceVideoHandler,
            pluginContainer.jsInvoker,
            device.owner
        )

        val jsInterface = JsInterface(pluginContainer.gson,deviceData,language)
        // Exposed to page scripts under the name "android".
        pluginContainer.addJavascriptInterface(jsInterface,"android")


        // 监听 Tuya 接收的消息
        val jsInvoker = binding.pluginContainer.jsInvoker
        // Collection starts each time the activity reaches STARTED and is cancelled when it drops
        // below it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                tuyaDevice.messages.collect {
                    // Messages for other devices are skipped.
                    if(it.deviceId != this@DevicePluginH5Activity.selectDevice.id){
                        return@collect
                    }

                    val args = HexUtil.decodeHex(it.data)

                    // Frames under 11 bytes are dropped, since bytes 9 and 10 are read below.
                    if (args.size < 11) {
                        return@collect
                    }
                    val type = args[9]
                    val version = args[10]
                    // Byte 9 selects the case: 0x04 and 0x0a are passed to the page as reports,
                    // while 0x02, 0x03 and 0x08 are replies to commands. All other types are
                    // ignored.
                    when (type.toInt()) {
                        // 上报属性
                        0x04, 0x0a -> {
                            jsInvoker.sendMessageBody(args)
                        }

                        0x02, 0x03, 0x08 -> {
                            var commandId: Long? = null
                            // This mirrors the keying in startCmdProcess. A response whose key was
                            // never stored gives null and is only logged.
                            if (version == 0xaa.toByte() && args.size >= 13) {
                                commandId = commandIdMap["${args[9]}${args[11]}${args[12]}"]
                            } else if (args.size >= 12) {
                                commandId = when (args[10].toInt()) {
                                    0x24, 0x36, 0x38 -> commandIdMap["${args[9]}${args[10]}"]

                                    else -> commandIdMap["${args[9]}${args[10]}${args[11]}"]
                                }
                            }

                            if (commandId != null) {
                                // 以无符号数组的形式返回给 h5，例如 [1,2,255]
                                val bytes = HexUtil.decodeHex(it.data)
                                // Bytes are written as unsigned values, e.g. 0x01, 0xFF gives
                                // "[1,255]", because -1 + 256 = 255.
                                var text = "["
                                for (i in bytes.indices) {
                                    val value = bytes[i].toInt()
                                    text += if (value < 0) value + 256 else value
                                    if (i != bytes.size - 1) {
                                        text += ","
                                    }
                                }

                                jsInvoker.sendCallback(commandId, "$text]")
                            } else {
                                Logger.e("receive $type response, but no request")
                            }
                        }
                    }
                }
            }
        }

        // Starts only after the handlers above are wired, so the page can use the bridge as soon
        // as it loads.
        downloadPlugin(panel)

        // Retry cancels the running collection and starts a new one in downloadJob.
        binding.pluginLoadingRetry.setOnClickListener(PluginClickListener(this, panel))

        // The client holds a single h5Callback, so a later instance replaces this one; onDestroy
        // sets it to null.
        MqttProvider.client().h5Callback = DevicePluginH5Args(this, jsInvoker)

        // Topic callbacks are keyed by webTag, and onDestroy removes this one by registering null.
        MqttProvider.client().registerTopicCallback(webTag, JsBooleanCallback(this, jsInvoker))
    }

    override fun onDestroy() {
        // Releases the subscriptions and callbacks that onCreate and subscribeMqtt added, then
        // destroys the web view and cancels scope, which stops downloads and handler coroutines.
        deviceId?.let {
            MqttProvider.client().unsubscribe("device/$it/up")
        }
        MqttProvider.client().h5Callback = null

        subscribedTopics.forEach {
            MqttProvider.client().unsubscribe(it)
        }
        subscribedTopics.clear()
        MqttProvider.client().registerTopicCallback(webTag, null)

        binding.pluginContainer.destroy()
        scope.cancel()

        super.onDestroy()
    }

    override fun onResume() {
        // A weak reference lets ToastHelper use this activity without keeping it alive after it is
        // destroyed.
        ToastHelper.activityRef = WeakReference(this)

        super.onResume()
    }
}
