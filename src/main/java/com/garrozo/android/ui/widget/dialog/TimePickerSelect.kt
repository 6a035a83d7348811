/*
 * Routes a picker column's selection into the shared state that TimePickerConfirm later reads.
 * Index 0 sets the hour and index 1 sets the minute.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class TimePickerSelect(
    private val selectHour: MutableState<String>,
    private val selectMinute: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Any other index matches no branch, so the state is left unchanged.
        when (index) {
            0 -> {
                selectHour.value = value
            }
            1 -> {
                selectMinute.value = value
            }
        }
    }
}
