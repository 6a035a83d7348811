package com.garrozo.android.ui.setting

/**
 * Four stateless screen states; each object is the only value of its type.
 */
sealed class SettingState {
    object Empty : SettingState()

    /**
     * Carries no detail, so every error maps to the same singleton.
     */
    object Error : SettingState()

    object Content : SettingState()

    object Loading : SettingState()
}
