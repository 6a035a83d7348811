/*
 * Holds the message-category screen's state and turns each MsgCategoryAction into repository calls
 * and state updates. handleAction is the single entry point. Most actions launch a coroutine on
 * Dispatchers.IO, while edit-mode toggles run at once on the caller's thread, and several steps
 * call handleAction again to chain a reload. The shown list comes from loadMessages for the
 * category's message type. Selection is held both as ids in selectedIds and as flags on each
 * MsgRecordDecorator, and select, selectAll and unSelectAll keep the two in step.
 */
package com.garrozo.android.ui.message.category

import android.util.ArraySet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.toast.ToastHelper
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.message.MessageRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class MsgCategoryViewModel @AssistedInject constructor(
    val msgWrapperService: MessageRepository,
    val deviceService: DeviceRepository,
    val notifyManager: PushMessageHandler,
    @Assisted val category: Int,
) : ViewModel() {
    /**
     * Starts with every flag false and an empty list until the first query fills it.
     */
    private val stateFlow = MutableStateFlow(
        MsgCategoryViewState(
            false,
            deleteMode = false,
            deleteEnable = false,
            deleteDialog = false,
            selectAll = false,
            msgDecorators = emptyList(),
        ),
    )

    val state = stateFlow.asStateFlow()
    /**
     * Ids of the currently selected messages. It must match the selected flags in msgDecorators,
     * and it is cleared whenever the list is queried or edit mode changes.
     */
    val selectedIds = ArraySet<String>()

    init {
        handleAction(MsgCategoryAction.QueryDataAction)
    }

    fun handleAction(action: MsgCategoryAction) {
        when (action) {
            is MsgCategoryAction.SelectAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    select(action)
                }
            }

            is MsgCategoryAction.ToggleEditAction -> {
                // Entering or leaving edit mode clears the selection in both selectedIds and the
                // decorators, so no stale check marks survive a toggle.
                val deleteMode = !stateFlow.value.deleteMode
                val dataList = stateFlow.value.msgDecorators
                val newData = dataList.map { item ->
                    item.copy(selected = false)
                }
                selectedIds.clear()
                stateFlow.value = stateFlow.value.copy(
                    deleteMode = deleteMode,
                    deleteEnable = false,
                    deleteDialog = false,
                    selectAll = false,
                    msgDecorators = newData,
                )
            }

            is MsgCategoryAction.ExitEditAction -> {

                // Decorators are not unselected here. The reload that follows replaces the list
                // with fresh decorators whose selected flag is false.
                selectedIds.clear()
                stateFlow.value = stateFlow.value.copy(
                    deleteMode = false,
                    deleteEnable = false,
                    deleteDialog = false,
                    selectAll = false,
                )
                handleAction(MsgCategoryAction.GetDataFromDbAction)
            }

            is MsgCategoryAction.SelectAllAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    selectAll()
                }
            }

            is MsgCategoryAction.UnSelectAllAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    unSelectAll()
                }
            }

            is MsgCategoryAction.UpdateSelectStateAction -> {
                // Only a non-empty selection changes state, and it turns on both deleteEnable and
                // deleteDialog. With nothing selected the call does nothing, so no confirmation
                // dialog opens.
                if (selectedIds.isNotEmpty()) {
                    stateFlow.value = stateFlow.value.copy(
                        deleteEnable = selectedIds.isNotEmpty(),
                        deleteDialog = selectedIds.isNotEmpty(),
                    )
                }
            }
            is MsgCategoryAction.DeleteAllAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    deleteAll(action.delete)
                }
            }
            is MsgCategoryAction.QueryDataAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    queryData()
                }
            }
            is MsgCategoryAction.GetDataFromDbAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    getDataFromDB()
                }
            }
            is MsgCategoryAction.RefreshAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    queryData()
                }
            }
            is MsgCategoryAction.ReadAllAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    readAll()
                }
            }
            is MsgCategoryAction.AcceptAction -> {
                // Unlike the other loads, this runs on viewModelScope's default main dispatcher,
                // which is also where the toast and the error display run.
                viewModelScope.launch {
                    accept(action.shareToken)
                }
            }
        }
    }

    private suspend fun accept(shareToken: String) {
        val rawResult = deviceService.unbindDevice(shareToken)
        if (rawResult.isSuccess()) {
            Logger.debug("MsgCategoryViewModel send Refresh")
            notifyManager.send(AppMsgType.REFRESH)
            ToastHelper.showToastWithMessage(R.string.robot_list_confirm_share_success, null)
        } else {
            UiFormatUtils.showError(rawResult)
        }
    }

    /**
     * 删除所有
     */
    private suspend fun deleteAll(mustDelete: Boolean) {
        // false means the confirmation was dismissed: only the dialog closes, and the selection
        // and edit mode stay as they were.
        if (!mustDelete) {
            stateFlow.value = stateFlow.value.copy(deleteDialog = false)
            return
        }
        val listToDelete = selectedIds.toList()
        // An empty selection shows a toast and returns early, leaving edit mode and the dialog
        // state unchanged.
        if (listToDelete.isEmpty()) {
            ToastHelper.showToastWithMessage(R.string.user_message_list_no_data, null)
            return
        }
        val list = msgWrapperService.deleteMessages(listToDelete)
        // Only a data value of exactly true counts as success; null or false goes to the error
        // display. The reload is only launched here, so it can finish after the edit-mode reset
        // below.
        if (list.data == true) {
            handleAction(MsgCategoryAction.GetDataFromDbAction)
        } else {
            UiFormatUtils.showError(list)
        }
        // Runs after both success and failure, so a failed delete still drops the selection and
        // leaves edit mode.
        selectedIds.clear()
        stateFlow.value = stateFlow.value.copy(
            deleteMode = false,
            deleteEnable = false,
            deleteDialog = false,
        )
    }

    /**
     *  从DB获取消息
     */
    private suspend fun getDataFromDB() {
        runCatching {
            // Category 0 maps to INFORM, and any other value, such as 1 or -1, maps to SYSTEM.
            // queryData and readAll use the same mapping.
            val msgType = if (category == 0) "INFORM" else "SYSTEM"
            // Every loaded message gets a fresh unselected decorator, so a reload wipes the
            // selection flags even though selectedIds is not cleared here.
            msgWrapperService.loadMessages(msgType).map { MsgRecordDecorator(false, it) }
        }.onSuccess {
            // Each successful load also starts ReadAllAction. A thrown exception is only logged,
            // and the old list stays.
            stateFlow.value = stateFlow.value.copy(msgDecorators = it)
            handleAction(MsgCategoryAction.ReadAllAction)
        }.onFailure {
            Logger.error(it)
        }
    }

    private suspend fun queryData() {
        stateFlow.value = stateFlow.value.copy(
            showLoading = true,
            deleteEnable = false,
            deleteDialog = false,
            selectAll = false,
        )
        selectedIds.clear()
        // The list is requested once before loadMessageSummary and once after it. handleAction
        // only launches these loads, so showLoading goes false without waiting for either of them
        // to finish.
        handleAction(MsgCategoryAction.GetDataFromDbAction)
        val msgType = if (category == 0) "INFORM" else "SYSTEM"
        msgWrapperService.loadMessageSummary(msgType)
        handleAction(MsgCategoryAction.GetDataFromDbAction)
        stateFlow.value = stateFlow.value.copy(showLoading = false)
    }

    /**
     * 将消息改为已读
     */
    private suspend fun readAll() {
        val msgType = if (category == 0) "INFORM" else "SYSTEM"
        val isRead = msgWrapperService.isMessageRead(msgType)
        if (isRead) {
            notifyManager.sendPush(MsgPushType.APP_CONTROL)
        }
    }

    private suspend fun select(action: MsgCategoryAction.SelectAction) {
        val msgDecorators = state.value.msgDecorators
        val logDecorators = mutableListOf<MsgRecordDecorator>()
        for (decorator in msgDecorators) {
            if (decorator.messageRecord.messageId == action.messageId) {
                // Toggles both the id in selectedIds and the matching decorator's flag, and copies
                // the other decorators unchanged. An unknown id leaves the list as it was but
                // still re-emits state.
                if (selectedIds.contains(action.messageId)) {
                    selectedIds.remove(action.messageId)
                } else {
                    selectedIds.add(action.messageId)
                }
                val decorator1 = decorator.copy(selected = !decorator.selected)
                logDecorators.add(decorator1)
            } else {
                logDecorators.add(decorator)
            }
        }
        // selectAll needs a non-empty list that is fully selected. With 3 messages and 2 ids
        // selected, selecting the third makes size 3 equal 3 and sets it true; deselecting any one
        // of them sets it false.
        stateFlow.value = stateFlow.value.copy(
            deleteEnable = selectedIds.isNotEmpty(),
            selectAll = logDecorators.isNotEmpty() && selectedIds.size == logDecorators.size,
            msgDecorators = logDecorators
        )
    }

    private suspend fun selectAll() {
        val msgDecorators = state.value.msgDecorators
        val logDecorators = mutableListOf<MsgRecordDecorator>()
        for (decorator in msgDecorators) {
            selectedIds.add(decorator.messageRecord.messageId)
            val decorator1 = decorator.copy(selected = true)
            logDecorators.add(decorator1)
        }
        stateFlow.value = stateFlow.value.copy(
            deleteEnable = selectedIds.isNotEmpty(),
            selectAll = logDecorators.isNotEmpty() && selectedIds.size == logDecorators.size,
            msgDecorators = logDecorators
        )
    }

    private suspend fun unSelectAll() {
        selectedIds.clear()
        val msgDecorators = state.value.msgDecorators
        val logDecorators = mutableListOf<MsgRecordDecorator>()
        for (decorator in msgDecorators) {
            val decorator1 = decorator.copy(selected = false)
            logDecorators.add(decorator1)
        }
        // After clearing, selectedIds.size is 0, so deleteEnable and selectAll are always false
        // here, even for an empty list.
        stateFlow.value = stateFlow.value.copy(
            deleteEnable = selectedIds.isNotEmpty(),
            selectAll = logDecorators.isNotEmpty() && selectedIds.size == logDecorators.size,
            msgDecorators = logDecorators
        )
    }

    /**
     * Dagger supplies the repositories and the handler, and the caller passes only the category.
     */
    @AssistedFactory
    interface AssistedFactory2 {
        fun create(
            category: Int,
        ): MsgCategoryViewModel
    }
}
