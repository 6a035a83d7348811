/*
 * Immutable snapshot of the area screen, replaced through copy on each change.
 */
package com.garrozo.android.ui.account

import androidx.annotation.Keep
import com.garrozo.android.core.account.AreaCode

@Keep
data class SelectAreaViewState(
    val isLoading: Boolean,
    val isFailure: Boolean,
    val areaList: List<AreaCode>,
    val filter: String = "",
)
