package com.garrozo.android.ui.message.category

import android.util.ArraySet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.message.MessageRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MsgCategoryViewModel @AssistedInject constructor(
    val msgWrapperService: MessageRepository,
    val deviceService: DeviceRepository,
    val notifyManager: PushMessageHandler,
    @Assisted val category: Int,
) : ViewModel() {
    /**
     * The first positional argument is false; the screen starts outside delete mode with an empty
     * message list.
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
     * Holds the ids of the selected messages; it is cleared whenever edit mode is toggled or
     * exited.
     */
    val selectedIds = ArraySet<String>()

    init {
        // Data is requested as soon as the view model is made, so the first screen needs no
        // explicit refresh.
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
                // Entering or leaving edit mode always clears every selection, both in the list
                // copy and in selectedIds.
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

                selectedIds.clear()
                stateFlow.value = stateFlow.value.copy(
                    deleteMode = false,
                    deleteEnable = false,
                    deleteDialog = false,
                    selectAll = false,
                )
                // Leaving edit mode reloads from the database instead of reusing msgDecorators, so
                // the list picks up any stored changes.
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
                // With nothing selected the state is left alone, so the delete flags are not
                // switched off here.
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
                // Refresh and QueryData run the same query.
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
                // Runs on the main dispatcher, unlike the other actions, which run on
                // Dispatchers.IO.
                viewModelScope.launch {
                    accept(action.shareToken)
                }
            }
        }
    }

    @AssistedFactory
    interface AssistedFactory2 {
        fun create(
            category: Int,
        ): MsgCategoryViewModel
    }
}
