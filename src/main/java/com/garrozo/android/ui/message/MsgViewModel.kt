/*
 * Keeps the alert message list and two message counts in a state flow and changes them only
 * through dispatch. On start, and again on each push event, it runs the load action. The read,
 * dismiss-all, clear-all and delete actions call the message repository, reload the "ALERT" list,
 * send PUSH_MSG through the push handler and clear the refreshing flag; on failure they only clear
 * the flag. Accepting a share message calls the device repository and, on success, sends REFRESH
 * and shows a toast. Each action runs in its own coroutine in viewModelScope, so actions can
 * overlap and whichever writes the state last wins.
 */
package com.garrozo.android.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import logging.Logger

import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.message.MessageRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import app.toast.ToastHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MsgViewModel @Inject constructor(
    private val notifyManager: PushMessageHandler,
    private val deviceService: DeviceRepository,
    private val msgWrapperService: MessageRepository
) :
    ViewModel() {

    /**
     * Actions replace the whole value, mostly through copy(), so any field a copy does not name
     * keeps its previous value; uiFlow is a read-only view of this same flow.
     */
    val uiState: MutableStateFlow<MsgViewState> = MutableStateFlow(MsgViewState())
    val uiFlow = uiState.asStateFlow()

    init {
        // Load the messages now and reload them on every push event
        viewModelScope.launch(Dispatchers.IO) {
            dispatch(MsgAction.Click)
            // collect suspends this coroutine for as long as the flow emits. Each emission
            // launches a separate load coroutine and does not wait for the one before it.
            notifyManager.pushEvents().collect {
                dispatch(MsgAction.Click)
            }
        }
    }

    fun dispatch(action: MsgAction) {
        if (action == MsgAction.Click) {
            viewModelScope.launch(Dispatchers.IO) {
                val alertMessages = msgWrapperService.loadMessages("ALERT")
                val deviceMsgAmount = msgWrapperService.getDeviceMsgAmount()
                val systemMsgAmount = msgWrapperService.getSystemMsgAmount()
                // This first write sets isRefreshing to true together with the list and the counts
                // from the two separate count calls.
                uiState.value =
                    MsgViewState(true, alertMessages, deviceMsgAmount, systemMsgAmount)
                // With a non-null summary, the list is loaded again, the counts become the pair's
                // first and second values, and PUSH_MSG is sent. With null, the earlier counts
                // stay and nothing is sent.
                msgWrapperService.loadMessageSummary("ALERT")?.let {
                    uiState.value = uiState.value.copy(
                        messageRecords = msgWrapperService.loadMessages("ALERT"),
                        deviceMsgAmount = it.first,
                        systemMsgAmount = it.second
                    )
                    notifyManager.send(AppMsgType.PUSH_MSG)
                }
                // Both paths end with isRefreshing false.
                uiState.value = uiState.value.copy(isRefreshing = false)
            }

        } else if (action == MsgAction.DismissAllAction) {
            viewModelScope.launch(Dispatchers.IO) {
                // The ids come from the records currently shown, so messages that arrived after
                // the last load are not marked.
                val ids = uiState.value.messageRecords.mapTo(ArrayList()) {
                    it.messageId
                }
                // Returning before isRefreshing is set means an empty list never toggles the
                // refreshing flag.
                if (ids.isEmpty()) {
                    Logger.debug("read all message ignore, no unread messages")
                    return@launch
                }
                uiState.value = uiState.value.copy(isRefreshing = true)
                msgWrapperService.saveMessages(ids).let {
                    // A false result from saveMessages only clears the flag; unlike the delete
                    // paths, no error is shown.
                    if (!it) {
                        uiState.value = uiState.value.copy(isRefreshing = false)
                        return@launch
                    }
                    uiState.value = uiState.value.copy(
                        messageRecords = msgWrapperService.loadMessages("ALERT"),
                    )
                    notifyManager.send(AppMsgType.PUSH_MSG)
                    uiState.value = uiState.value.copy(isRefreshing = false)
                }
            }
        } else if (action == MsgAction.ClearAllAction) {
            viewModelScope.launch(Dispatchers.IO) {
                val ids = uiState.value.messageRecords.mapTo(ArrayList()) {
                    it.messageId
                }
                // Clear-all on an empty list tells the user with a toast, whereas dismiss-all only
                // logs.
                if (ids.isEmpty()) {
                    ToastHelper.showToastWithMessage(R.string.user_message_list_no_data, null)
                    return@launch
                }
                uiState.value = uiState.value.copy(isRefreshing = true)
                msgWrapperService.deleteMessages(ids).let {
                    // Both null and false data count as failure, and the whole result goes to
                    // showError.
                    if (it.data != true) {
                        UiFormatUtils.showError(it)
                        uiState.value = uiState.value.copy(isRefreshing = false)
                        return@launch
                    }
                    uiState.value =
                        uiState.value.copy(
                            messageRecords = msgWrapperService.loadMessages("ALERT")
                        )
                    notifyManager.send(AppMsgType.PUSH_MSG)
                    uiState.value = uiState.value.copy(isRefreshing = false)
                }
            }
        } else if (action is MsgAction.DeleteMsgAction) {
            viewModelScope.launch(Dispatchers.IO) {
                uiState.value = uiState.value.copy(isRefreshing = true)
                // A list holding just this record's id is built so the same bulk delete call can
                // be reused.
                val ids = ArrayList<String>().also { it += action.messageRecord.messageId }
                msgWrapperService.deleteMessages(ids).let {
                    if (it.data != true) {
                        UiFormatUtils.showError(it)
                        uiState.value = uiState.value.copy(isRefreshing = false)
                        return@launch
                    }
                    uiState.value =
                        uiState.value.copy(
                            messageRecords = msgWrapperService.loadMessages("ALERT")
                        )
                }
                // This send sits outside let, but the failure branch's return@launch still skips
                // it.
                notifyManager.send(AppMsgType.PUSH_MSG)
                uiState.value = uiState.value.copy(isRefreshing = false)
            }
        } else if (action is MsgAction.ReadMsgAction) {
            viewModelScope.launch(Dispatchers.IO) {
                uiState.value = uiState.value.copy(isRefreshing = true)
                val ids = ArrayList<String>().also { it += action.messageRecord.messageId }
                msgWrapperService.saveMessages(ids).let {
                    if (!it) {
                        uiState.value = uiState.value.copy(isRefreshing = false)
                        return@launch
                    }
                    uiState.value = uiState.value.copy(
                        messageRecords = msgWrapperService.loadMessages("ALERT"),
                    )
                    notifyManager.send(AppMsgType.PUSH_MSG)
                    uiState.value = uiState.value.copy(isRefreshing = false)
                }
            }
        } else if (action is MsgAction.AcceptMsgAction) {
            // No IO dispatcher is given here, so this coroutine runs on viewModelScope's default
            // dispatcher.
            viewModelScope.launch {
                // Only SHARE messages are handled, and a false accept does nothing at all.
                if (action.messageRecord.message.messageType != "SHARE") {
                    return@launch
                }
                if (action.accept) {
                    val shareToken = action.messageRecord.message.extras?.shareToken
                    // extras and shareToken must both be present, or the non-null assertion
                    // throws.
                    val result = deviceService.unbindDevice(shareToken!!)
                    if (result.isSuccess()) {
                        Logger.info("MsgViewModel send Refresh")
                        // Success sends REFRESH, not PUSH_MSG, and the message list itself is not
                        // reloaded here.
                        notifyManager.send(AppMsgType.REFRESH)
                        ToastHelper.showToastWithMessage(R.string.robot_list_confirm_share_success, null)
                    } else {
                        UiFormatUtils.showError(result)
                    }
                }
            }
        }
    }

}
