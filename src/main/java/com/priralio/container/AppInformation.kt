/*
 * Holds app environment, version, UI mode and name, and @Keep stops shrinking.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class AppInformation(
    val appEnv: String,
    val appVersion: String,
    val uiMode: String,
    val appName: String,
)
