/*
 * Carries a message's share token, optional product id and image URL; clone makes a shallow copy.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class ExtrasBean(val shareToken: String, val productId: String?, var imageUrl: String): Cloneable {
    public override fun clone(): ExtrasBean {
        return super.clone() as ExtrasBean
    }
}
