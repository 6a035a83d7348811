/*
 * Downloads and installs an app update passed as an AppInfo under the "obj1" extra. onStartCommand
 * drops the request when offline, when that version code is in downloadingVersions, or when it is
 * not above appConfig.getLoginTime(). Otherwise a coroutine on the IO scope installs an APK
 * already saved for that code, or starts an AriaManager download and collects its state with
 * UpgradeProgressCollector. Every path returns START_NOT_STICKY, and onDestroy cancels the scope,
 * ending any collection.
 */
package com.garrozo.android.ui.about

import android.content.Intent
import android.os.IBinder
import androidx.core.content.FileProvider
import com.arialyy.aria.core.AriaConfig
import com.arialyy.aria.util.NetUtils
import com.garrozo.android.core.AriaManager
import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.ui.R
import dagger.hilt.android.AndroidEntryPoint
import app.domain.AccountInfo
import app.domain.DeviceStore
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.Logger
import app.toast.ToastHelper

@AndroidEntryPoint
class UpgradeService @Inject constructor() : HiltUpgradeService() {

    @Inject
    lateinit var ariaManager: AriaManager

    @Inject
    lateinit var appConfig: AccountInfo

    @Inject
    lateinit var appPreference: DeviceStore

    @JvmField
    val downloadingVersions = hashSetOf<Long>()

    /**
     * SupervisorJob keeps one failing download coroutine from cancelling the others in this scope.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val versionObj = intent?.extras?.get("obj1")

        // A missing extra or no extras at all gives null, and the service then starts nothing.
        val versionCodeInfo = if (versionObj != null) versionObj as AppInfo else null

        if (versionCodeInfo != null) {
            // judge network is available
            if (!NetUtils.isConnected(AriaConfig.getInstance().getAPP())) {
                ToastHelper.showToastWithMessage(R.string.network_error, null)
                return START_NOT_STICKY
            }

            // ignore same downloading version
            if (downloadingVersions.contains(versionCodeInfo.versionCode)) {
                return START_NOT_STICKY
            }

            // ignore version codes not greater than the configured one
            val preLogVersion = appConfig.getLoginTime()
            // Example: with getLoginTime() at 118, a versionCode of 118 is ignored and 120 goes
            // on.
            if (versionCodeInfo.versionCode <= preLogVersion) {
                return START_NOT_STICKY
            }

            serviceScope.launch {
                downloadingVersions.add(versionCodeInfo.versionCode)
                val savePath = getApkFile(versionCodeInfo.versionCode)
                if (savePath.exists()) {
                    downloadingVersions.remove(versionCodeInfo.versionCode)
                    installApk(savePath.absolutePath)
                    return@launch
                }
                // The version code string is the download id, which is how the filter below picks
                // this download's events out of the shared state flow.
                ariaManager.start(
                    versionCodeInfo.versionCode.toString(),
                    versionCodeInfo.download,
                    getApkFile(versionCodeInfo.versionCode).absolutePath
                )
                ariaManager.stateFlow()
                    .filter { versionCodeInfo.versionCode.toString() == it.productId }
                    .collect(UpgradeProgressCollector(this@UpgradeService, versionCodeInfo))
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
        Logger.warn("onDestroy")
    }

    fun getApkFile(versionCode: Long): File {
        // Example: versionCode 120 maps to "120.apk" in the directory from
        // appPreference.getFilesDir().
        val targetFile = File(appPreference.getFilesDir(), "$versionCode.apk")
        return targetFile
    }

    fun installApk(apkPath: String) {
        val apkFile = File(apkPath)
        val intent = Intent()
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        // The authority must match a FileProvider declared under the package name plus
        // ".provider", or getUriForFile throws; the read grant lets the installer open the content
        // URI.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "${applicationContext.packageName}.provider",
            apkFile
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        applicationContext.startActivity(intent)
    }

    companion object {

        @JvmStatic
        fun sendProgress(context: UpgradeService, progress: Float) {
            val applicationContext = context.applicationContext
            val intent = Intent(
                "com.obode.update.MESSAGING_EVENT"
            )
            intent.setPackage(context.applicationContext.packageName)
            intent.putExtra(
                "obj1",
                progress
            )
            applicationContext.sendBroadcast(intent)
        }
    }


}
