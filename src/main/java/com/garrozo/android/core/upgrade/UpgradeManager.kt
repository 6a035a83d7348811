/*
 * Requests the latest app version and passes it on only when its versionCode beats a stored value.
 * getNewerApp builds an UpgradeBean from account and device data, signs it with the private HMAC
 * helper, calls UpgradeApi, and then filters successful replies. The helper returns lowercase hex
 * built by the ByteArray extension.
 */
package com.garrozo.android.core.upgrade

import network.ApiResult
import app.domain.AccountInfo
import app.domain.DeviceStore
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpgradeManager @Inject constructor(
    private val upgradeApi: UpgradeApi,
    private val buildSettings: AccountInfo,
    private val appPreference: DeviceStore,
) {

    suspend fun getNewerApp(): ApiResult<AppInfo> {
        val os = "android"
        val appId = buildSettings.nickname
        val channel = appPreference.deviceId
        // The signed text is appId, os and channel joined in that order with no separator, keyed
        // by the account token. Changing the order changes the signature.
        val sign = getHmacSHA256HashEncode(appId + os + channel, buildSettings.token)
        val result = upgradeApi.getLatestVersion(
            UpgradeBean(
                appId = appId,
                channel = channel,
                sign = sign
            )
        )
        if (result.isSuccess) {
            // Missing data counts as 0. For example, versionCode 12 against a stored 10 returns
            // the server reply.
            if ((result.data?.versionCode ?: 0L) > buildSettings.loginTime) {
                return result
            } else {
                // A successful reply that is not greater becomes ApiResult("0") with null data.
                return ApiResult("0", data = null)
            }
        }
        // Unsuccessful results pass through unchanged.
        return result
    }
}

private fun getHmacSHA256HashEncode(src: String, key: String): String {
    val aesKey = key.toByteArray()
    val data = src.toByteArray()
    // Returns an empty string before SecretKeySpec could reject an empty key.
    if (aesKey.isEmpty() || data.isEmpty()) return ""
    val byteHMAC = try {
        Mac.getInstance("HmacSHA256").let { mac ->
            SecretKeySpec(aesKey, "HmacSHA256").let { secretKey ->
                mac.init(secretKey)
                mac.doFinal(data)
            }
        }
    } catch (je: InvalidKeyException) {
        // Either exception is printed, and the signature falls back to an empty string.
        je.printStackTrace()
        null
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        null
    }
    return byteHMAC?.toHexString() ?: ""
}

private fun ByteArray.toHexString(): String {
    // 十六进制字符表
    val hexDigits = "0123456789abcdef".toCharArray()
    val chars = CharArray(this.size shl 1)
    var index = 0
    for (b in this) {
        // The 0xf mask strips sign extension. For example, byte 0xAB is -85, shr 4 gives -6, and
        // the mask gives 10 ('a'); the low nibble is 11 ('b').
        val high = b.toInt() shr 4 and 0xf
        val low = b.toInt() and 0xf
        chars[index++] = hexDigits[high]
        chars[index++] = hexDigits[low]
    }
    return String(chars)
}
