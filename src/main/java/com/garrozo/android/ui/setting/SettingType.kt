/*
 * Lists the settings rows in display order, pairing each label string resource with the
 * SettingState the screen dispatches when that row is tapped.
 */
package com.garrozo.android.ui.setting

import androidx.annotation.StringRes
import com.garrozo.android.ui.R

enum class SettingType(@StringRes val typeName: Int, val settingAction: SettingState) {
    Messages(R.string.msg_pushSetting, SettingState.Empty.INSTANCE),
    WiFi(R.string.user_wifi, SettingState.Error.INSTANCE),
    Language(R.string.Setting_changeLang, SettingState.Loading.INSTANCE),
    Cache(R.string.user_about_clear_cache, SettingState.Content.INSTANCE);
}
