/*
 * Keeps the upgrade download state in a StateFlow. The state starts from the assisted AppInfo's
 * converted size with progress at zero, and only progress actions change it after that.
 */
package com.garrozo.android.ui.about

import androidx.lifecycle.ViewModel

import com.garrozo.android.core.upgrade.AppInfo

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UpgradeViewModel @AssistedInject constructor(
    @Assisted appInfo: AppInfo
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        UpgradeViewState(
            total = appInfo.convertSize(),
            progress = 0.0F
        )
    )
    val state = mutableState.asStateFlow()

    /** Shows the download progress the service broadcast. */
    fun emitState(action: UpgradeAction.ProgressAction) {
        // copy replaces only progress and keeps total as set at construction.
        mutableState.value = mutableState.value.copy(progress = action.progress)
    }

    /**
     * Dagger generates this factory so that the AppInfo can be supplied at runtime.
     */
    @AssistedFactory
    interface UpgradeViewModelFactory {
        fun create(appInfo: AppInfo): UpgradeViewModel
    }

}
