/*
 * Upgrade download state: a progress float and a preformatted total-size string.
 */
package com.garrozo.android.ui.about

data class UpgradeViewState(
    val progress: Float,
    val total: String
)
