/*
 * Loads one message, chosen by the assisted id, into a state flow for the detail screen, then
 * handles it once shown. Construction triggers the Loading action. After Loading publishes the
 * title, content, formatted time and image URL, it dispatches Content. Content looks the record up
 * again on the IO dispatcher. For an unread message it passes the id to saveMessages and sends an
 * APP_CONTROL push only when that returns true.
 */
package com.garrozo.android.ui.message.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.message.MessageRepository
import com.garrozo.android.ui.UiFormatUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MsgDetailViewModel @AssistedInject constructor(
    @Assisted val messageId: String,
    private val notifyManager: PushMessageHandler,
    private val msgWrapperService: MessageRepository
) : ViewModel() {

    /**
     * Starts with blank defaults, which remain if the record is never found.
     */
    private val mutableState = MutableStateFlow(MsgDetailViewState())
    val state = mutableState.asStateFlow()

    init {
        handleAction(MsgDetailState.Loading.INSTANCE)
    }

    @AssistedFactory
    interface Factory {
        fun create(messageId: String): MsgDetailViewModel
    }

    fun handleAction(action: MsgDetailState) {
        when (action) {
            is MsgDetailState.Loading -> {
                viewModelScope.launch {
                    // A missing record ends the coroutine here, so Content is never dispatched and
                    // the state keeps its defaults.
                    val messageRecord = msgWrapperService.getMessageById(messageId) ?: return@launch
                    val updateTime = UiFormatUtils.formatCreateTime(messageRecord.createTime)
                    val title = messageRecord.message.title
                    val content = messageRecord.message.content
                    // showLoading is carried over unchanged, and a message without extras or an
                    // image URL gets an empty imageUrl.
                    mutableState.value = MsgDetailViewState(
                        showLoading = mutableState.value.showLoading,
                        time = updateTime,
                        title = title,
                        content = content,
                        imageUrl = messageRecord.message.extras?.imageUrl ?: ""
                    )
                    // Dispatched only after the state is set, so the follow-up runs once per
                    // successful load.
                    handleAction(MsgDetailState.Content.INSTANCE)
                }
            }

            is MsgDetailState.Content -> {
                // Fetches the record again on the IO dispatcher instead of reusing the one loaded
                // above.
                viewModelScope.launch(Dispatchers.IO) {
                    val messageRecord = msgWrapperService.getMessageById(messageId) ?: return@launch
                    // An already read message needs no save or push, so nothing further happens.
                    if (messageRecord.read) {
                        return@launch
                    }
                    // Notify listeners only when the message was actually updated
                    if (msgWrapperService.saveMessages(arrayListOf(messageId))) {
                        notifyManager.send(MsgPushType.APP_CONTROL)
                    }
                }
            }
        }
    }
}
