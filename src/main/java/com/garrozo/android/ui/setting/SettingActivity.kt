/*
 * Hosts SettingScreen as this activity's Compose content; its callback closes the activity.
 */
package com.garrozo.android.ui.setting

import androidx.compose.runtime.Composable

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity : SettingBaseActivity() {

    @Composable
    override fun Content() {
        SettingScreen { finish() }
    }

}
