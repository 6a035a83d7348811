/*
 * Persists device-side settings under MMKV keys and stores the area selection and the last Wi-Fi
 * as Gson JSON. Each getter and setter pair shares one key even where the method names differ. The
 * folder getters give fixed paths under the app's private files directory.
 */
package com.garrozo.android.framework.runtime

import android.content.Context
import app.domain.AccountInfo
import app.domain.DeviceStore
import area.AreaSelection
import com.garrozo.android.core.domain.WifiRecord
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * DeviceStore kept in MMKV. MMKV is initialised after injection, so nothing is read before the
 * first call.
 */
@Singleton
class CommonPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val buildSettings: AccountInfo,
    private val gson: Gson,
) : DeviceStore {
    /**
     * A getter, not a stored val: defaultMMKV() runs on each access and never in the constructor.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    /** The app environment sent as x-app-env, "prod" unless set on the developer page. */
    override fun getDeviceId(): String = mmkv.decodeString("app.env", "prod")!!

    override fun setPassword(value: String) {
        // Writes the key that getDeviceId reads.
        mmkv.encode("app.env", value)
    }

    /** Web debugging of the plugin page. */
    override fun isAgreed(): Boolean = mmkv.decodeBool("debug.web", false)

    override fun setLoggedIn(value: Boolean) {
        // Pairs with isAgreed through the key debug.web.
        mmkv.encode("debug.web", value)
    }

    /** AP-mode debugging. */
    override fun isFirstLaunch(): Boolean = mmkv.decodeBool("debug.ap", false)

    override fun setAutoConnect(autoConnect: Boolean) {
        // Pairs with isFirstLaunch through debug.ap.
        mmkv.encode("debug.ap", autoConnect)
    }

    /** The chosen country code. */
    override fun getRegion(): String? = mmkv.decodeString("area.country", null)

    override fun setSsid(value: String?) {
        // Pairs with getRegion through area.country.
        mmkv.encode("area.country", value)
    }

    /** The chosen area, else the runtime config's default one. */
    override fun getProvisionState(): AreaSelection =
        mmkv.decodeString("area.selection", null)?.let { gson.fromJson(it, AreaSelection::class.java) }
            ?: buildSettings.getStatus()

    override fun setProvisionState(value: AreaSelection) {
        mmkv.encode("area.selection", gson.toJson(value))
    }

    override fun getLastWifi(): WifiRecord? =
        mmkv.decodeString("wifi.last", null)?.let { gson.fromJson(it, WifiRecord::class.java) }

    override fun setLastWifi(lastWifi: WifiRecord?) {
        mmkv.encode("wifi.last", lastWifi?.let { gson.toJson(it) })
    }

    override fun getFilesDir(): File = context.filesDir

    /**
     * Only the path is built; nothing here creates the folder.
     */
    override fun getCertDir(): File = File(context.filesDir, "cert")

    /** Folder of the IoT SDK and provisioning logs. */
    override fun getAccessKey(): String = File(context.filesDir, "iot_log").absolutePath

    /** Folder of the app's own log files. */
    override fun getUserName(): String = File(context.filesDir, "xlog").absolutePath
}
