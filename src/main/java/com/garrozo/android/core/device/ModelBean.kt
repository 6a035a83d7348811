/*
 * Holds one product model that Gson parses. The JSON keys productId, productName, smallPic, bigPic
 * and productModel map to renamed properties, and Serializable lets the object be passed in
 * serialized form.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ModelBean(
    @SerializedName("productId")
    val id: String,
    @SerializedName("productName")
    val name: String,
    @SerializedName("smallPic")
    val smallPicture: String,
    @SerializedName("bigPic")
    val bigPicture: String,
    @SerializedName("productModel")
    val productModel: String?,
    val sn8: String,
    val support5G: Boolean,
    val brand: Boolean,
    val protoVersion: Int,
): Serializable
