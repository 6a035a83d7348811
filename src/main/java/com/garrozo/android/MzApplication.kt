/*
 * Sets up process-wide services at app start: logging, crash reporting, analytics, push, region
 * config, toasts, downloads and crash-log upload. Everything runs in sequence inside onCreate
 * after super.onCreate, because later steps read the injected fields. Region data flows from the
 * stored provisioning state into RegionSyncHelper and AppConfig. An account-change listener on the
 * auth interceptor resets that region and opens the login screen. A crash file found in the
 * external cache is uploaded in the background and removed only once the upload returns without
 * error.
 */
package com.garrozo.android

import android.content.Context
import app.analytics.AppInitializer
import app.config.AppConfig
import app.config.RegionSyncHelper
import app.domain.AccountInfo
import app.domain.DeviceStore
import app.domain.UserProfile
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import app.style.ThrottledListener
import app.toast.ToastViewFactory
import com.amazonaws.logging.LogFactory
import com.arialyy.aria.core.Aria
import com.garrozo.android.core.account.AccountChangeListener
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.domain.ApplicationScope
import com.garrozo.android.core.push.PushListener
import com.garrozo.android.framework.remote.AuthInterceptor
import com.garrozo.android.framework.runtime.XlogLogger
import com.garrozo.android.ui.UiState
import com.garrozo.android.ui.account.LoginActivity
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import java.lang.reflect.Method
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import upload.Uploader

@HiltAndroidApp
class MzApplication : BaseApplication() {
    @Inject
    lateinit var appPreference: DeviceStore

    @Inject
    lateinit var userPreference: UserProfile


    @Inject
    lateinit var httpClient: OkHttpClient


    @Inject
    lateinit var systemPush: PushListener

    @Inject
    internal lateinit var authInterceptor: AuthInterceptor

    @Inject
    lateinit var accountManager: AccountRepository

    @Inject
    @ApplicationScope
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var buildSettings: AccountInfo

    @Inject
    lateinit var upload: Uploader

    val crashLogFileName = "crash_temp.txt"

    override fun onCreate() {
        // MMKV must be ready before any injected preference store reads from it, the injection in
        // super.onCreate() included.
        MMKV.initialize(this)
        super.onCreate()
        //timber
        Timber.plant(XlogLogger(this, appPreference))
        //bugly
        try {
            // Looked up by reflection, so a build without the crash-report class only logs a
            // failure here instead of failing to start.
            val clazz = Class.forName("com.tencent.bugly.crashreport.CrashReport")
            val method: Method? = clazz.getMethod(
                "initCrashReport",
                Context::class.java,
                String::class.java,
                java.lang.Boolean.TYPE
            )
            method?.invoke(null, this, "YOUR_BUGLY_APP_ID", true)
            Timber.i("init crash report success")
        } catch (e: Exception) {
            Timber.e("init crash report failure: ${e.message}")
        }

        //analytics
        AppInitializer.getInstance().init(this, buildSettings.nickname)

        systemPush.register()

        //region
        if (AppConfig.instance == null) {
            // The second null check inside the lock makes two threads racing here create only one
            // AppConfig.
            synchronized(AppConfig::class.java) {
                if (AppConfig.instance == null) {
                    AppConfig.instance = AppConfig(this)
                }
            }
        }
        AppConfig.instance.debugMode = false
        AppConfig.instance.certDir = File(appPreference.accessKey)
        LogFactory.setLevel(LogFactory.Level.DEBUG)
        val state = appPreference.provisionState
        // The region is built from the province and city in the stored provisioning state and
        // synced over the injected HTTP client.
        RegionSyncHelper.sync(com.privivex.smart.model.Region(state.province, state.city), httpClient)
        authInterceptor.sessionListener = object : AccountChangeListener {
            override fun onAccountChanged() {
                // Runs in the application scope rather than inside the interceptor's callback, and
                // clears the synced region and AppConfig's region name before sending the user to
                // login.
                scope.launch {
                    RegionSyncHelper.clear()
                    AppConfig.instance.regionName = null
                    LoginActivity.start(this@MzApplication)
                }
            }
        }
        // A stored region name replaces AppConfig's only when it is non-empty; otherwise AppConfig
        // keeps whatever value it had.
        if (userPreference.regionName != "") {
            AppConfig.instance.regionName = userPreference.regionName
        }
        //toast
        ModuleRegistry.init(this, ToastViewFactory())
        // shift toasts up by a quarter of the screen height
        val yOffset = resources.displayMetrics.heightPixels / 4
        (ModuleRegistry.strategy as ModuleHolder).style = ThrottledListener(ModuleRegistry.style, yOffset)
        //aria
        Aria.init(this)
        val builder = Aria.get(this).downloadConfig
        // Limits downloads to one thread and one task at a time, with block mode off.
        builder.setThreadNum(1).setMaxTaskNum(1).setUseBlock(false).setUpdateInterval(1000)

        // Runs on its own thread so onCreate does not wait for it.
        Thread(SignatureLogger(this)).start()

        // The earlier handler is read before being replaced and is handed to CrashReportHandler,
        // so it is not lost.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportHandler(this, defaultHandler)
        )
        UiState.instance.lifecycleObserver = AppLifecycleObserver()
        registerActivityLifecycleCallbacks(UiState.instance.lifecycleCallbacks)

        try {
            val file = File(this.externalCacheDir, crashLogFileName)
            if (file.exists()) {
                // The upload runs off the main thread, and the file is deleted only when execute
                // returns normally, so a failed upload leaves it for the next start.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        upload.execute()
                        file.delete()
                        Timber.e("auto send crash log success")
                    } catch (e: Exception) {
                        Timber.e("auto send crash log failure: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
