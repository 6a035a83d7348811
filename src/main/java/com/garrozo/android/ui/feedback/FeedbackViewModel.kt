/*
 * Backs the feedback screen: it loads the user's devices at creation and holds the contact fields,
 * picked images and chosen device. On uploadLog it uploads the images, then the log record, then
 * sends a log command to the device. The screen observes uploading for progress and uploadSuccess
 * for the outcome. uploadLog first checks that a device is selected and a description is given.
 * The host for both uploads is read again from feedbackHost on every call.
 */
package com.garrozo.android.ui.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.command.AlarmCommandSender
import app.device.command.TimeCommandSender
import app.domain.AccountInfo
import app.domain.DeviceStore
import app.domain.UserProfile
import app.toast.ToastHelper
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.domain.UploadLog
import com.garrozo.android.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import upload.UploadResult
import upload.Uploader

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val logUpload: Uploader,
    private val newControl: TimeCommandSender,
    private val oldControl: AlarmCommandSender,
    private val buildSettings: AccountInfo,
    private val appPreference: DeviceStore,
    private val userPreference: UserProfile,
    private val deviceService: DeviceRepository,
) : ViewModel() {
    var contactName: String = ""

    var contactInfo: String = ""

    // Starts with the single "add picture" placeholder slot (type 0)
    val imageItems = MutableLiveData(arrayListOf(LogUploadData(0)))

    val contractChecked = MutableLiveData(true)

    val selectedDevice = MutableLiveData<FeedDevice?>()

    val uploading = MutableLiveData(false)

    val uploadSuccess = MutableLiveData<SendResultState>()

    val deviceList = MutableLiveData<List<DeviceBean>>(emptyList())

    /**
     * Looks up the upload host in the build extras, keyed by the lowercased provisioned host; a
     * missing entry yields an empty string.
     */
    private val feedbackHost: String
        get() {
            val extras = buildSettings.getExtras()
            val host = extras[appPreference.getProvisionState().host.lowercase()] ?: ""
            Logger.info("feedback host: $host")
            return host
        }

    /**
     * Asks the selected device to send its logs, using the same time stamp that was written into
     * the uploaded record so the two can be matched; a blank device id skips the command.
     */
    private suspend fun sendLogHex(time: Long) {
        val device = selectedDevice.value ?: return
        val deviceId = device.deviceId
        if (deviceId.isBlank()) {
            Logger.warn("feedback command ignore, because ${device.name}")
            return
        }
        // Protocol version 1 devices are driven by the new control, all others by the old one
        val sender = if (device.protoVersion == 1) newControl else oldControl
        sender.sendCommand(deviceId, time)
        Logger.info(
            "feedback command device upload log. ${device!!.deviceId}, $time, ${device.protoVersion}"
        )
    }

    fun uploadLog(contract: String, content: String) {
        viewModelScope.launch {
            if (selectedDevice.value == null) {
                ToastHelper.showToastWithMessage(R.string.feedback_tips, null)
                return@launch
            }

            if (content.isEmpty()) {
                ToastHelper.showToastWithMessage(R.string.feedback_descrbe, null)
                return@launch
            }

            // Items with a null or empty url are dropped, so only entries that carry a url are
            // uploaded.
            val images = imageItems.value?.map { it.url }?.filterNot { it.isNullOrEmpty() }

            uploading.postValue(true)

            val imagesResult = logUpload.uploadImages(feedbackHost, images)
            // An image failure ends the flow before the log is sent, and uploading is cleared.
            if (imagesResult is UploadResult.Failure) {
                uploadSuccess.postValue(SendResultState.Failure)
                uploading.postValue(false)
                return@launch
            }

            val time = System.currentTimeMillis()

            // Joins the returned image ids with a trailing comma, so ids 7 and 9 give "7,9,"; any
            // other non-failure result gives an empty string.
            val s2c =
                if (imagesResult is UploadResult.Images) {
                    val buffer = StringBuffer()
                    imagesResult.ids.forEach {
                        buffer.append(it)
                        buffer.append(",")
                    }
                    buffer.toString()
                } else {
                    ""
                }

            val device = selectedDevice.value

            // Type and country are filled only while contractChecked is true; the time stamp is
            // appended to the content and is also used as updatedAt.
            val logData = UploadLog(
                content = "$content\nid: $time",
                sn = device?.deviceId,
                type = if (contractChecked.value == true) contract else "",
                contactInfo = contactInfo,
                status = "0",
                remark = "",
                contactName = contactName,
                ip = device?.sn,
                s2c = s2c,
                updatedAt = time,
                region = userPreference.getRegionName(),
                country = if (contractChecked.value == true) userPreference.getCountryCode() else ""
            )

            val logResult = logUpload.uploadLog(feedbackHost, logData)

            // The device command is sent only for a Log result.
            if (logResult is UploadResult.Log) {
                sendLogHex(time)
            }

            // Any result other than Failure is reported as Success, even when no command was sent.
            uploadSuccess.postValue(
                if (logResult is UploadResult.Failure) SendResultState.Failure else SendResultState.Success
            )
            uploading.postValue(false)
        }
    }

    init {
        // A failed load leaves deviceList at its initial empty list.
        viewModelScope.launch {
            val result = deviceService.getDeviceList()
            if (result.isSuccess()) {
                deviceList.postValue(result.data ?: emptyList())
            }
        }
    }
}
