/*
 * Holds the wifi screen's state as read-only flows and changes it only through submitAction.
 * Records load from the repository at creation and again after each save or confirmed delete.
 * Deletion takes two steps: DeleteRobotDialogAction stores the target and raises saving, then
 * DeleteAction clears saving and removes the target only if confirmed.
 */
package com.garrozo.android.ui.wifi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.device.WifiRecordRepository
import com.garrozo.android.core.domain.WifiRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WifiViewModel @Inject constructor(
    private val wiFiRecordDao: WifiRecordRepository
) : ViewModel() {
    private val mutableRecords = MutableStateFlow<List<WifiRecord>>(mutableListOf())
    val records: StateFlow<List<WifiRecord>> = mutableRecords.asStateFlow()
    private val mutableSaving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = mutableSaving.asStateFlow()
    private var recordToDelete: WifiRecord? = null
    /**
     * Starts empty; field edits copy from it, so ssid and password changes accumulate on the
     * record last clicked.
     */
    private val mutableEditRecord = MutableStateFlow(WifiRecord("", "", ""))
    val editRecord: StateFlow<WifiRecord> = mutableEditRecord.asStateFlow()

    init {
        submitAction(WifiAction.LoadAction)
    }

    fun submitAction(action: WifiAction) {
        when (action) {
            WifiAction.LoadAction -> {
                viewModelScope.launch {
                    mutableRecords.value = wiFiRecordDao.getAllRecords()
                }
            }
            is WifiAction.ClickWifiAction -> {
                viewModelScope.launch {
                    mutableEditRecord.value = (action.wiFiRecord)
                }
            }
            is WifiAction.ChangePwdAction -> {
                // Runs synchronously, unlike the launched branches, so the new value is visible as
                // soon as submitAction returns.
                mutableEditRecord.value = (editRecord.value.copy(password = action.pwd))
            }
            is WifiAction.ChangeSsidAction -> {
                mutableEditRecord.value = (editRecord.value.copy(ssid = action.ssid))
            }
            WifiAction.SaveAction -> {
                viewModelScope.launch {
                    // Reads the edit record when the coroutine runs, then reloads the list so the
                    // saved entry appears.
                    val uuid: String = editRecord.value.ssid
                    val name: String = editRecord.value.password
                    wiFiRecordDao.saveRecord(uuid, name)
                    submitAction(WifiAction.LoadAction)
                }
            }
            is WifiAction.DeleteAction -> {
                viewModelScope.launch {
                    mutableSaving.value = (false)
                    if (action.delete) {
                        // Without a prior DeleteRobotDialogAction this is null and nothing is
                        // deleted; deletion matches by ssid.
                        recordToDelete?.let { record ->
                            wiFiRecordDao.deleteRecord(record.ssid)
                            submitAction(WifiAction.LoadAction)
                        }
                    }
                    // Cleared on confirm and cancel alike, so a later DeleteAction cannot reuse a
                    // stale target.
                    recordToDelete = null
                }
            }

            is WifiAction.DeleteRobotDialogAction -> {
                mutableSaving.value = (true)
                recordToDelete = action.wiFiRecord
            }
        }
    }
}
