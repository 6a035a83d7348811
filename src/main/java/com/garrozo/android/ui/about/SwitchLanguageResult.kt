package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

sealed class SwitchLanguageResult {

    object Loading : SwitchLanguageResult()

    data class Success(val language: AppLanguage) : SwitchLanguageResult()

}
