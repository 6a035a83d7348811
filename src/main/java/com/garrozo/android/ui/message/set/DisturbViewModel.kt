/*
 * Holds the do-not-disturb switch and time range for a settings screen, starting from the locally
 * stored disturb setting. Each change goes into the exposed state first and is then sent through
 * the message API. If the update is rejected, the state is rolled back and an error is shown. The
 * state left after the call is then written back to local settings.
 */
package com.garrozo.android.ui.message.set

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.domain.DisturbSettingBean
import com.garrozo.android.core.domain.DisturbType
import com.garrozo.android.core.message.MessageApi
import com.garrozo.android.core.message.MessageSettings
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DisturbViewModel @Inject constructor(
    private val messageSettings: MessageSettings,
    private val messageRepository: MessageApi,
) : ViewModel() {

    /**
     * The switch starts on only when the stored type string equals the OPEN enum's name, so CLOSE
     * or any other string shows it off.
     */
    private val _uiState = MutableStateFlow(
        DisturbViewState(
            startTime = messageSettings.disturbSetting.startTime,
            endTime = messageSettings.disturbSetting.endTime,
            enableDisturb = messageSettings.disturbSetting.noDisturbType == DisturbType.OPEN.name,
        )
    )
    val uiState = _uiState.asStateFlow()

    fun disturbTime(startTime: String, endTime: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The old range is captured before the state changes, so it can be put back if the
            // server rejects the new one.
            val lastStartTime = _uiState.value.startTime
            val lastEndTime = _uiState.value.endTime
            _uiState.value = _uiState.value.copy(startTime = startTime, endTime = endTime)

            // The bean carries the whole disturb setting, so the current switch position goes
            // along with the new times.
            val bean = DisturbSettingBean(
                (if (_uiState.value.enableDisturb) DisturbType.OPEN else DisturbType.CLOSE).name,
                startTime,
                endTime
            )
            val result = messageRepository.updateDisturbSettings(bean)
            if (!result.isSuccess) {
                UiFormatUtils.showError(result)
                // Restore the previous time range when the update is rejected.
                _uiState.value = _uiState.value.copy(
                    startTime = lastStartTime,
                    endTime = lastEndTime
                )
            }
            // This runs after success and after rollback alike, so a refused range is replaced
            // locally by the restored one.
            messageSettings.disturbSetting = DisturbSettingBean(
                (if (_uiState.value.enableDisturb) DisturbType.OPEN else DisturbType.CLOSE).name,
                _uiState.value.startTime,
                _uiState.value.endTime
            )
        }
    }

    fun switchDisturb(switch: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The switch flips before the request; the times sent are whatever the state currently
            // holds.
            _uiState.value = _uiState.value.copy(enableDisturb = switch)
            val bean = DisturbSettingBean(
                (if (switch) DisturbType.OPEN else DisturbType.CLOSE).name,
                _uiState.value.startTime,
                _uiState.value.endTime
            )
            val result = messageRepository.updateDisturbSettings(bean)
            if (!result.isSuccess) {
                UiFormatUtils.showError(result)
                // Undo the switch when the update is rejected.
                _uiState.value = _uiState.value.copy(enableDisturb = !switch)
            }
            // As in disturbTime, local settings take the state as it stands after any undo.
            messageSettings.disturbSetting = DisturbSettingBean(
                (if (_uiState.value.enableDisturb) DisturbType.OPEN else DisturbType.CLOSE).name,
                _uiState.value.startTime,
                _uiState.value.endTime
            )
        }
    }
}
