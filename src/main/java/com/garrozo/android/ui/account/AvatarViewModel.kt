/*
 * Holds the avatar screen's state and turns each AvatarAction into a state update, a one-time
 * PhoneState signal, or an avatar upload. Capture and crop actions store the camera file and
 * cropped URI in the state flow. Retry later reads that URI, copies it to a file, uploads it
 * through the repository and, on success, sets modifySuccess and sends a USER_MSG push. Retry does
 * nothing useful until a crop action has set the URI.
 */
package com.garrozo.android.ui.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.ui.CameraUtils
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AvatarViewModel @Inject constructor(
    private val accountService: AccountRepository,
    private val notifyManager: PushMessageHandler,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * trySend never suspends, so when the buffer is full the signal is dropped rather than
     * blocking the caller.
     */
    private val actionChannel = Channel<PhoneState>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each signal reaches only one collector, so a signal is handled once and
     * not replayed after a configuration change.
     */
    val actionFlow = actionChannel.receiveAsFlow()

    private val state = MutableStateFlow(AvatarViewState())
    val uiState: StateFlow<AvatarViewState> = state.asStateFlow()

    fun onAction(action: AvatarAction) {
        when (action) {
            is AvatarAction.RetryAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Loading is turned on before the checks, so each early return below must turn
                    // it off again.
                    state.value = state.value.copy(loadingStatus = true)
                    if (state.value.crop == null) {
                        state.value = state.value.copy(loadingStatus = false)
                        return@launch
                    }
                    // A null result means the URI could not be copied, and the upload is skipped.
                    val file = CameraUtils.copyUriToFile(context, state.value.crop!!)
                    if (file == null) {
                        state.value = state.value.copy(loadingStatus = false)
                        return@launch
                    }
                    val result = accountService.uploadAvatar(file)
                    if (result.isSuccess()) {
                        state.value = state.value.copy(
                            modifySuccess = true
                        )
                        notifyManager.send(AppMsgType.USER_MSG)
                    } else {
                        // On failure only an error is shown; modifySuccess keeps its earlier
                        // value.
                        UiFormatUtils.showError(result)
                    }
                    // Reached after both success and failure, so the loading state always ends.
                    state.value = state.value.copy(loadingStatus = false)
                }
            }

            is AvatarAction.CaptureAction -> {
                state.value = state.value.copy(camera = action.file)
            }

            is AvatarAction.CropAction -> {
                state.value = state.value.copy(crop = action.uri)
            }

            is AvatarAction.ShowOkAction -> {
                state.value = state.value.copy(showOk = action.show)
            }

            is AvatarAction.DismissAction -> {
                actionChannel.trySend(PhoneState.Sending.INSTANCE)
            }

            is AvatarAction.PickAction -> {
                actionChannel.trySend(PhoneState.Editing.INSTANCE)
            }
        }
    }
}
