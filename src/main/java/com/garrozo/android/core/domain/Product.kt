/*
 * Product details read by Gson, where each annotated name maps a JSON key such as productName or
 * bigPic to a property; equality and hashing use productModel alone.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Product(
    @SerializedName("productId")
    val id: String,
    @SerializedName("productName")
    val name: String,
    @SerializedName("sn8")
    val sn8: String,
    @SerializedName("bigPic")
    val bigPicture: String,
    @SerializedName("smallPic")
    val smallPicture: String,
    @SerializedName("productModel")
    val productModel: String,
    @SerializedName("connectProtocol")
    val connectProtocol: String,
    @SerializedName("categoryCode")
    val categoryCode: String,
    @SerializedName("protoVersion")
    val protoVersion: Int,
    @SerializedName("ssidPre")
    val ssidPre: String
) : Serializable {
    /**
     * This replaces the data class equals, so two products with the same productModel but
     * different ids are equal and a HashSet keeps only one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Product && other.productModel == this.productModel
    }

    /**
     * Kept in step with equals: equal products must hash alike.
     */
    override fun hashCode(): Int {
        return productModel.hashCode()
    }
}
