/*
 * Holds six required string start values as an immutable value, with no defaults.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class StartInformation(
    val sn: String,
    val applicationId: String,
    val applicationSubtype: String,
    val manufacturer: String,
    val region: String,
    val language: String
)
