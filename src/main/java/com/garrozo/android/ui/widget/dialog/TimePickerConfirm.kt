/*
 * Confirms the time picker. It joins the current hour and minute states as "hour:minute", passes
 * that string to timePick, and then requests dismissal.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class TimePickerConfirm(
    private val timePick: (String) -> Unit,
    private val selectHour: MutableState<String>,
    private val selectMinute: MutableState<String>,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The values are concatenated exactly as stored, with no padding; hour "9" and minute "05"
        // give "9:05".
        timePick(selectHour.value + ":" + selectMinute.value)
        onDismissRequest()
    }
}
