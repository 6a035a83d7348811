/*
 * Pairs each support entry's label string resource with the fixed contact text shown for it.
 */
package com.garrozo.android.ui.about

import androidx.annotation.StringRes
import com.garrozo.android.ui.R

enum class ServiceEnum(@StringRes val desc: Int, val content: String) {
    Hotline(R.string.service_hotline, "1-555-010-0100"),
    GlobalSupport(R.string.service_email, "support@vendor.example");
}
