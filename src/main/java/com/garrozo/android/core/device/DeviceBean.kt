/*
 * Holds one device record as read from JSON, with Gson mapping each annotated key onto its field;
 * shareState and shareToken carry no annotation, so they bind by their own names. The class is
 * Serializable, so nested types such as StateBean, ModelBean, Plugin and DeviceUser must also
 * serialize.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrozo.android.core.domain.DeviceUser
import com.garrozo.android.core.domain.Plugin
import java.io.Serializable

@Keep
data class DeviceBean(
    @SerializedName(value = "deviceId")
    val id: String,
    @SerializedName(value = "nickname")
    var name: String?,
    @SerializedName(value = "ownerId")
    val ownerId: String,
    @SerializedName(value = "owner")
    val owner: Boolean = true,
    @SerializedName(value = "ownerName")
    val ownerName: String?,
    @SerializedName(value = "connected")
    var connected: Boolean = false,
    @SerializedName(value = "state")
    var state: StateBean? = null,
    @SerializedName(value = "product")
    val product: ModelBean? = null,
    @SerializedName(value = "panel")
    val panel: Plugin? = null,
    @SerializedName(value = "sn")
    val sn: String? = null,
    @SerializedName(value = "slaverUsers")
    val slaverUsers: List<DeviceUser>? = arrayListOf(),
    @SerializedName(value = "createTime")
    val createTime: Long = 0,
    val shareState: String? = null,
    val shareToken: String? = null,
) : Serializable {
    /**
     * True only for the exact, case-sensitive string Pending; a null or other shareState gives
     * false.
     */
    fun isPending(): Boolean {
        return "Pending" == shareState
    }
}
