/*
 * Drives an area-picking screen: it loads the supported areas on creation, then lets the user
 * filter them by name and mark one as selected. The view observes state, while one-off outcomes of
 * saving arrive through eventFlow. areaList keeps the full loaded list, and the list in the state
 * may be a filtered subset of it. Saving the chosen area also syncs region settings and sends a
 * change-area message.
 */
package com.garrozo.android.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.DeviceStore
import app.config.RegionSyncHelper
import logging.Logger
import app.toast.ToastHelper
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.account.AreaCode
import com.garrozo.android.core.account.AreaService
import com.garrozo.android.ui.R
import com.garrozo.android.ui.account.AccountAction2.CancelAction
import com.garrozo.android.ui.account.AccountAction2.ConfirmAction
import com.garrozo.android.ui.account.AccountAction2.FilterAction
import com.garrozo.android.ui.account.AccountAction2.RefreshAction
import com.garrozo.android.ui.account.AccountAction2.SelectAreaAction
import com.privivex.smart.model.Region
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

@HiltViewModel
class SelectAreaViewModel @Inject constructor(
    private val areaService: AreaService,
    private val appPreference: DeviceStore,
    private val httpClient: OkHttpClient,
    private val notifyManager: PushMessageHandler,
) : ViewModel() {
    /**
     * Each value is received once by a single collector of eventFlow; trySend below does not
     * suspend, and its result is ignored.
     */
    private val actionChannel = Channel<ResendState>(Channel.BUFFERED)

    val eventFlow = actionChannel.receiveAsFlow()

    private var areaList: List<AreaCode> = emptyList()
    private val mutableState = MutableStateFlow(SelectAreaViewState(false, false, areaList, ""))

    val state: StateFlow<SelectAreaViewState> = mutableState.asStateFlow()


    fun handleAction(action: AccountAction2) {
        when (action) {
            is ConfirmAction, RefreshAction -> {
                // Confirm and refresh both reload the areas; isLoading is set before the fetch and
                // cleared, along with isFailure, after the list arrives.
                viewModelScope.launch {
                    mutableState.value = mutableState.value.copy(isLoading = true)
                    areaList = areaService.supportAreas()
                    mutableState.value =
                        mutableState.value.copy(isLoading = false, isFailure = false, areaList = areaList)
                }
            }

            is SelectAreaAction -> {
                // Works on the shown, possibly filtered list: the item whose code matches is
                // marked and every other item's flag is cleared.
                val list = mutableState.value.areaList.map {
                    it.copy(selected = it.code == action.code)
                }
                mutableState.value = mutableState.value.copy(areaList = list)
            }

            is CancelAction -> {
                // If no area is selected, a toast is shown and no event is sent.
                val area = mutableState.value.areaList.firstOrNull { it.selected } ?: run {
                    ToastHelper.showToastWithMessage(R.string.select_your_country, null)
                    return
                }
                try {
                    areaService.saveArea(area)
                    val state = appPreference.provisionState
                    RegionSyncHelper.sync(Region(state.mqttKey, state.mqttAddress), httpClient)
                    // This is launched on its own, so a failure in sendMessage is not caught by
                    // the surrounding try.
                    viewModelScope.launch {
                        notifyManager.sendMessage(AppMsgType.CHANGE_AREA)
                    }
                    actionChannel.trySend(ResendState.CountingDown.INSTANCE)
                } catch (e: Exception) {
                    Logger.e(e)
                    actionChannel.trySend(ResendState.Idle.INSTANCE)
                }
            }

            is FilterAction -> {
                // Filters the full loaded list case-insensitively, so shortening the filter brings
                // items back.
                mutableState.value = mutableState.value.copy(
                    areaList = areaList.filter { it.name.contains(action.filter, true) },
                    filter = action.filter
                )
            }
        }
    }

    /**
     * Runs after the property initializers above, so mutableState exists when the first load
     * starts.
     */
    init {
        handleAction(ConfirmAction)
    }

}
