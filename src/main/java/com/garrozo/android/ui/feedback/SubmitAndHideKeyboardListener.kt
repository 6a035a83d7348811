/*
 * Click listener that hides the keyboard and sets each device's selected flag in the device dialog
 * to match the view model's current device, compared by deviceId. It then shows the dialog and
 * clears focus from the log input. With no device selected, every flag becomes false.
 */
package com.garrozo.android.ui.feedback

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class SubmitAndHideKeyboardListener(
    private val activity: FeedbackActivity,
    private val dialog: DeviceSelectDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val selectedDevice = activity.viewModel.selectedDevice.value
        dialog.devices.forEach {
            it.selected = selectedDevice?.deviceId == it.deviceId
        }
        dialog.show(activity.supportFragmentManager, "")
        activity.binding.editLog.clearFocus()
    }

}
