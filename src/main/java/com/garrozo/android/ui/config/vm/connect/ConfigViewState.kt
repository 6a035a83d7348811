/*
 * Holds the countdown, progress and step values; the companion's 120 sets the starting count for
 * ApConfigSchedule's countdown.
 */
package com.garrozo.android.ui.config.vm.connect

import androidx.annotation.Keep

//在连接配网页面的state
@Keep
data class ConfigViewState(
    val countDownTime: Int,
    val progress: Float,
    val step: Int,
) {

    companion object {
        const val countDownTime = 120
    }
}
