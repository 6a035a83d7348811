/*
 * Push token kinds; @Keep preserves the names sent during registration.
 */
package com.garrozo.android.core.push

import androidx.annotation.Keep

@Keep
enum class PushTokenType {
    HARMONY_OS,
    OVERSEAS
}
