package com.garrozo.android.ui.about

import com.garrozo.android.ui.AppLanguage

sealed class SwitchLanguageAction {

    object Reload : SwitchLanguageAction()

    data class SelectAction(val language: AppLanguage) : SwitchLanguageAction()
}
