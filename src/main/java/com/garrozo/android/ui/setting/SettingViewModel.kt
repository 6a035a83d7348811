/*
 * Hilt injects it, and it only exposes the plugin manager and push message handler that the
 * settings screen calls directly.
 */
package com.garrozo.android.ui.setting

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.garrozo.android.core.PushMessageHandler
import plugin.PluginManager
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(val pluginManager: PluginManager, val notifyManager: PushMessageHandler) : ViewModel() {
}
