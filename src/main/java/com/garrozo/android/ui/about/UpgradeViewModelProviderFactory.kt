/*
 * Adapts the assisted factory to ViewModelProvider so that the framework can create an
 * UpgradeViewModel bound to one AppInfo.
 */
package com.garrozo.android.ui.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garrozo.android.core.upgrade.AppInfo

class UpgradeViewModelProviderFactory(
    private val assistedFactory: UpgradeViewModel.UpgradeViewModelFactory,
    private val appInfo: AppInfo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds an UpgradeViewModel.
        return assistedFactory.create(appInfo) as T
    }

}
