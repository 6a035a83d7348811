/*
 * Declares an empty sealed event class, which @Keep protects from code shrinking.
 */
package com.garrozo.android.ui.config.vm.connect

import androidx.annotation.Keep

@Keep
sealed class ConfigViewEvent {

}
