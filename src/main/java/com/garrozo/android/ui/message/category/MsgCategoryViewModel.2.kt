/*
 * Holds the message list of one category for the message screen. It loads "INFORM" messages when
 * category is 0 and "SYSTEM" messages otherwise, wrapping each in a decorator that carries a
 * selected flag. The selectedIds set is shared by the select, select-all, clear and delete paths,
 * which keep it in step with those flags. Each path that edits the set rebuilds the decorator list
 * and recomputes deleteEnable and selectAll from it. A load ends by dispatching ReadAllAction, and
 * a successful delete dispatches GetDataFromDbAction so the list is reloaded.
 */
package com.garrozo.android.ui.message.category

import android.util.ArraySet
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.ui.R
import com.garrozo.android.ui.message.category.MsgCategoryAction.GetDataFromDbAction
import com.garrozo.android.ui.message.category.MsgCategoryAction.ReadAllAction
import com.garrozo.android.ui.message.category.MsgCategoryAction.SelectAction
import com.garrozo.android.ui.showError
import logging.Logger
import app.toast.ToastHelper

internal class MsgCategoryViewModel(
    private val category: Int,
    private val moduleController: ModuleController,
    private val msgWrapperService: MsgWrapperService,
    private val notifyManager: MzNotifyManager,
    private val deviceService: WrapperDeviceService,
    private val selectedIds: ArraySet<String>,
) : CoreViewModel<MsgCategoryState, MsgCategoryAction>(MsgCategoryState()) {

  /**
   * Unbinds through the device service with the given share token. On success it broadcasts a
   * refresh and shows a confirmation toast; otherwise it shows the result's error.
   */
  private suspend fun accept(shareToken: String?) {
    val rawResult = deviceService.unbindDevice(shareToken)
    if (rawResult.isSuccess()) {
      Logger.debug("MsgCategoryViewModel send Refresh")
      notifyManager.send(AppMsgType.REFRESH)
      ToastHelper.showToastWithMessage(R.string.robot_list_confirm_share_success, null)
    } else {
      rawResult.showError()
    }
  }

  /**
   * 删除所有
   */
  private suspend fun deleteAll(mustDelete: Boolean) {
    // A false argument means the dialog was dismissed, so only the dialog flag is cleared and
    // nothing is deleted.
    if (!mustDelete) {
      updateState {
        copy(deleteDialog = false)
      }
      return
    }
    val listToDelete = selectedIds.toList()
    if (listToDelete.isEmpty()) {
      ToastHelper.showToastWithMessage(R.string.user_message_list_no_data, null)
      return
    }
    val list = msgWrapperService.deleteMessages(listToDelete)
    // Only an explicit true in data counts as success; false or null shows the error instead of
    // reloading.
    if (list.data == true) {
      handleAction(GetDataFromDbAction)
    } else {
      list.showError()
    }
    // Selection, delete mode and the dialog are reset whether or not the delete succeeded.
    selectedIds.clear()
    updateState {
      copy(
        deleteMode = false,
        deleteEnable = false,
        deleteDialog = false,
      )
    }
  }

  /**
   *  从DB获取消息
   */
  private suspend fun getDataFromDB() {
    runCatching {
      val msgType = if (category == 0) "INFORM" else "SYSTEM"
      // Every loaded record starts unselected; a thrown exception is only logged and leaves the
      // state unchanged.
      msgWrapperService.loadMessages(msgType).map { MsgRecordDecorator(it, false) }
    }.onSuccess {
      updateState {
        copy(
          msgDecorators = it
        )
      }
      handleAction(ReadAllAction)
    }.onFailure {
      Logger.error(it)
    }
  }

  private suspend fun queryData() {
    updateState {
      copy(
        showLoading = true,
        deleteEnable = false,
        deleteDialog = false,
        selectAll = false,
      )
    }
    // Cleared before the first load so ids from the old list cannot enable deletion for the new
    // one.
    selectedIds.clear()
    handleAction(GetDataFromDbAction)
    val msgType = if (category == 0) "INFORM" else "SYSTEM"
    // The list is loaded both before and after the summary request, so stored rows show while it
    // runs and are reloaded once it returns.
    msgWrapperService.loadMessageSummary(msgType)
    handleAction(GetDataFromDbAction)
    updateState {
      copy(
        showLoading = false,
      )
    }
  }

  /**
   * 将消息改为已读
   */
  private suspend fun readAll() {
    val msgType = if (category == 0) "INFORM" else "SYSTEM"
    val isRead = msgWrapperService.isMessageRead(msgType)
    // The push is sent only when the service reports this category as read.
    if (isRead) {
      notifyManager.sendPush(MsgPushType.APP_CONTROL)
    }
  }


  private suspend fun select(action: SelectAction) {
    val msgDecorators = state.value.msgDecorators
    val logDecorators = mutableListOf<MsgRecordDecorator>()
    for (decorator in msgDecorators) {
      // Only the record with the matching id is toggled, in both the set and its decorator; all
      // others are kept as they are.
      if (decorator.messageRecord.messageId == action.messageId) {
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
    // selectAll needs every row selected: with 3 rows and 2 ids it is false, and selecting the
    // third makes 3 == 3 true.
    updateState {
      copy(
        deleteEnable = selectedIds.isNotEmpty(),
        selectAll = selectedIds.isNotEmpty() && selectedIds.size == logDecorators.size,
        msgDecorators = logDecorators
      )
    }
  }


  private suspend fun selectAll() {
    val msgDecorators = state.value.msgDecorators
    val logDecorators = mutableListOf<MsgRecordDecorator>()
    for (decorator in msgDecorators) {
      selectedIds.add(decorator.messageRecord.messageId)
      val decorator1 = decorator.copy(selected = true)
      logDecorators.add(decorator1)
    }
    updateState {
      copy(
        deleteEnable = selectedIds.isNotEmpty(),
        selectAll = selectedIds.isNotEmpty() && selectedIds.size == logDecorators.size,
        msgDecorators = logDecorators
      )
    }
  }


  private suspend fun unSelectAll() {
    // The set is emptied first, so deleteEnable below is always false.
    selectedIds.clear()
    val msgDecorators = state.value.msgDecorators
    val logDecorators = mutableListOf<MsgRecordDecorator>()
    for (decorator in msgDecorators) {
      val decorator1 = decorator.copy(selected = false)
      logDecorators.add(decorator1)
    }
    updateState {
      copy(
        deleteEnable = selectedIds.isNotEmpty(),
        selectAll = false,
        msgDecorators = logDecorators
      )
    }
  }
}
