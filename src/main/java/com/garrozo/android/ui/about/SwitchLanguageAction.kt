package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

sealed class SwitchLanguageAction {

    object Reload : SwitchLanguageAction()

    data class SelectAction(val language: AppLanguage) : SwitchLanguageAction()
}
