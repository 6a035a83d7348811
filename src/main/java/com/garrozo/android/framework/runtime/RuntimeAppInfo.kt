/*
 * Reads a base64-encoded JSON array of RuntimeConfig entries from the manifest meta-data key
 * APP_RUNTIME_CONFIG when the singleton is built. It then picks the entry whose name was last
 * saved in SharedPreferences, persists that choice and caches the app's PackageInfo. The
 * AccountInfo accessors serve values either from the chosen entry or from the package version
 * data. Construction throws a RuntimeException when the meta-data or the config value is absent.
 */
package com.garrozo.android.framework.runtime

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.Gson
import com.garrozo.android.core.domain.AppContact
import dagger.hilt.android.qualifiers.ApplicationContext
import app.domain.AccountInfo
import okio.ByteString.Companion.decodeBase64
import area.AreaSelection
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RuntimeAppInfo @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPreferences: SharedPreferences,
    gson: Gson
) : AccountInfo {

    private var runtimeConfigs: Array<RuntimeConfig>

    private var activeConfig: RuntimeConfig
    private val packageInfo: PackageInfo

    init {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: throw
        RuntimeException("Need set metadata in AndroidManifest.xml")

        val bodyBase64 = metaData.getString("APP_RUNTIME_CONFIG")
        // Invalid base64 makes decodeBase64 return null, which falls through to the
        // RuntimeException below. Malformed JSON instead fails inside Gson.
        runtimeConfigs = bodyBase64?.let { it.decodeBase64()?.string(Charsets.UTF_8) }
            ?.let { gson.fromJson(it, Array<RuntimeConfig>::class.java) } ?: throw
        RuntimeException("Need set metadata[APP_RUNTIME_CONFIG] in AndroidManifest.xml")

        val lastConfigName = sharedPreferences.getString("runtime_config_name", "")
        // If the saved name is "staging" and no entry has that name, or no name is saved yet, the
        // first entry is used. An empty JSON array makes the index lookup throw.
        activeConfig = runtimeConfigs.find { lastConfigName == it.name } ?: runtimeConfigs[0]

        // 保存当前使用的运行时配置
        sharedPreferences.edit(commit = true) {
            // commit = true writes synchronously, so the chosen name is stored before the
            // constructor returns.
            putString("runtime_config_name", activeConfig.name)
        }

        packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    }

    override fun getUserId(): String = packageInfo.versionName.orEmpty()

    override fun getExtras(): Map<String, String> = activeConfig.feedbackHost

    override fun getAccountName(): String = activeConfig.helpAddress

    override fun getContact(): AppContact? = activeConfig.contact

    override fun getAvatarUrl(): String? = activeConfig.fixedCountryCode

    /**
     * From API 28 the long version code, which includes the major part, is returned. Earlier
     * releases widen the int versionCode.
     */
    override fun getLoginTime(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        PackageInfoCompat.getLongVersionCode(packageInfo)
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }

    override fun getToken(): String = activeConfig.appSecret

    /**
     * A config that omits disturbEnabled counts as true.
     */
    override fun isVerified(): Boolean = activeConfig.disturbEnabled ?: true

    override fun getPhone(): String = activeConfig.globalRegionHost

    override fun getStatus(): AreaSelection = with(activeConfig) {
        // The !! throws when regionHost has no key equal to defaultRegion. For example, a
        // defaultRegion of "eu" with only a "us" host fails here.
        AreaSelection(defaultRegion, regionHost[defaultRegion]!!)
    }

    override fun getNickname(): String = activeConfig.clientId
}
