/*
 * Holds a notification's title and content; clone returns a field-by-field copy through
 * Object.clone.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class NotificationBean(
    val content: String,
    val title: String
) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationBean {
        return super.clone() as NotificationBean
    }
}
