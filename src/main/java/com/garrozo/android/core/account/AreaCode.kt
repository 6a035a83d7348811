/*
 * Parcelable area entry; selected is its only mutable field, and AreaService rewrites it.
 */
package com.garrozo.android.core.account

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AreaCode(val code:Int, val country: String, val name:String,
                    val region:String, val host:String, var selected:Boolean = false):Parcelable {
}
