/*
 * Lists the about screen's function entries, each pairing a string resource label with the
 * UpgradeUiState it carries.
 */
package com.garrozo.android.ui.about

import androidx.annotation.StringRes

import com.garrozo.android.ui.R

enum class AboutFunc(
    @StringRes val stringRes: Int,
    val action: UpgradeUiState
) {
    CheckUpdateFunc(R.string.robot_ota_check_update_btn, UpgradeUiState.Completed.INSTANCE),
    ServiceFunc(R.string.user_register_agree_notice_check_service, UpgradeUiState.Idle.INSTANCE),
    PrivacyFunc(R.string.user_about_privacy, UpgradeUiState.Checking.INSTANCE)
}
