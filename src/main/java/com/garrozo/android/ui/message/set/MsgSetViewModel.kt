/*
 * Backs a message-settings screen with one state that combines the system notification permission,
 * three push toggles and the do-not-disturb setting. The state is built from local settings, and
 * then the Idle action fetches the server's disturb and push settings. Each fetch that succeeds
 * overwrites both the state and local storage. Push toggles are applied optimistically and undone
 * on failure. The Ready action rebuilds the state from local settings alone.
 */
package com.garrozo.android.ui.message.set

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.domain.DisturbType
import com.garrozo.android.core.domain.PushSettingBean
import com.garrozo.android.core.message.MessageApi
import com.garrozo.android.core.message.MessageSettings
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MsgSetViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val messageSettings: MessageSettings,
    private val messageRepository: MessageApi,
) : ViewModel() {

    /**
     * The app switch reflects the system permission rather than a stored value; if the lookup
     * throws, it shows off instead of failing construction.
     */
    private val _uiState = MutableStateFlow(
        MsgSetViewState(
            enableAppNotification = try {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            },
            enableSystemNotification = messageSettings.pushSetting.enableSystemNotification,
            enableApplianceNotification = messageSettings.pushSetting.enableApplianceNotification,
            enableAlertNotification = messageSettings.pushSetting.enableAlertNotification,
            enableDisturb = messageSettings.disturbSetting.noDisturbType == DisturbType.OPEN.name,
            startTime = messageSettings.disturbSetting.startTime,
            endTime = messageSettings.disturbSetting.endTime,
        )
    )

    val uiState = _uiState.asStateFlow()

    /**
     * The server fetch starts as soon as the view model exists, while the UI already shows the
     * stored values.
     */
    init {
        dispatch(MsgSetState.Idle.INSTANCE)
    }

    /**
     * Each branch launches its own IO coroutine and returns at once, so results reach callers only
     * through uiState.
     */
    fun dispatch(action: MsgSetState) {
        when (action) {
            is MsgSetState.SwitchPushAction -> viewModelScope.launch(Dispatchers.IO) {
                // pushType 1 selects the alert switch, 2 the appliance switch, and any other value
                // the system switch. For example, pushType 5 with switchOn true turns on
                // enableSystemNotification.
                _uiState.value = when (action.pushType) {
                    1 -> _uiState.value.copy(
                        enableAlertNotification = action.switchOn
                    )
                    2 -> _uiState.value.copy(
                        enableApplianceNotification = action.switchOn
                    )
                    else -> _uiState.value.copy(
                        enableSystemNotification = action.switchOn
                    )
                }
                // All three flags are sent together, so the two untouched ones come from the
                // current state.
                val bean = PushSettingBean(
                    _uiState.value.enableSystemNotification,
                    _uiState.value.enableApplianceNotification,
                    _uiState.value.enableAlertNotification
                )
                val result = messageRepository.updatePushSettings(bean)
                // The rollback uses the same pushType mapping and sets that flag to the opposite
                // of switchOn.
                if (!result.isSuccess) {
                    UiFormatUtils.showError(result)
                    // Undo the toggled switch when the update is rejected.
                    _uiState.value = when (action.pushType) {
                        1 -> _uiState.value.copy(
                            enableAlertNotification = !action.switchOn
                        )
                        2 -> _uiState.value.copy(
                            enableApplianceNotification = !action.switchOn
                        )
                        else -> _uiState.value.copy(
                            enableSystemNotification = !action.switchOn
                        )
                    }
                }

                // This is written after success or rollback alike, so local storage holds the
                // flags the state ends with.
                messageSettings.pushSetting = PushSettingBean(
                    _uiState.value.enableSystemNotification,
                    _uiState.value.enableApplianceNotification,
                    _uiState.value.enableAlertNotification
                )
            }
            is MsgSetState.Idle -> viewModelScope.launch(Dispatchers.IO) {
                // The two fetches run in sequence and independently: a failed disturb fetch shows
                // an error but the push fetch still runs.
                val result = messageRepository.getDisturbSettings()
                if (result.isSuccess) {
                    _uiState.value = _uiState.value.copy(
                        enableDisturb = result.requireData().noDisturbType == DisturbType.OPEN.name,
                        startTime = result.requireData().startTime,
                        endTime = result.requireData().endTime,
                    )
                    messageSettings.disturbSetting = result.requireData()
                } else {
                    UiFormatUtils.showError(result)
                }

                val resultPushSetting = messageRepository.getPushSettings()
                if (resultPushSetting.isSuccess) {
                    // Success with null data turns all three switches off, but the let below
                    // leaves the stored push setting unchanged.
                    _uiState.value = _uiState.value.copy(
                        enableApplianceNotification = resultPushSetting.data?.enableApplianceNotification ?: false,
                        enableSystemNotification = resultPushSetting.data?.enableSystemNotification ?: false,
                        enableAlertNotification = resultPushSetting.data?.enableAlertNotification ?: false,
                    )
                    resultPushSetting.data?.let { messageSettings.pushSetting = it }
                } else {
                    UiFormatUtils.showError(resultPushSetting)
                }
            }
            is MsgSetState.Ready -> viewModelScope.launch(Dispatchers.IO) {
                // The whole state is replaced, including a fresh read of the notification
                // permission, which Idle and push toggling do not refresh.
                _uiState.value = MsgSetViewState(
                    enableAppNotification = try {
                        NotificationManagerCompat.from(context).areNotificationsEnabled()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    },
                    enableSystemNotification = messageSettings.pushSetting.enableSystemNotification,
                    enableApplianceNotification = messageSettings.pushSetting.enableApplianceNotification,
                    enableAlertNotification = messageSettings.pushSetting.enableAlertNotification,
                    enableDisturb = messageSettings.disturbSetting.noDisturbType == DisturbType.OPEN.name,
                    startTime = messageSettings.disturbSetting.startTime,
                    endTime = messageSettings.disturbSetting.endTime,
                )
            }
        }
    }
}
