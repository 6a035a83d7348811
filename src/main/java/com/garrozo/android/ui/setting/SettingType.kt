package com.garrozo.android.ui.setting

import androidx.annotation.StringRes
import com.garrozo.android.ui.R

/**
 * Each entry pairs a label with the SettingState that SettingScreen maps to that row's action.
 */
enum class SettingType(@StringRes val typeName: Int, val settingAction: SettingState) {
    Messages(R.string.msg_pushSetting, SettingState.Empty),
    WiFi(R.string.user_wifi, SettingState.Error),
    Language(R.string.Setting_changeLang, SettingState.Loading),
    Cache(R.string.user_about_clear_cache, SettingState.Content);
}
