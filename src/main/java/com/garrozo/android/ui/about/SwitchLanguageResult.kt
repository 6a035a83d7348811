package com.garrozo.android.ui.about

import com.garrozo.android.ui.AppLanguage

sealed class SwitchLanguageResult {

    object Loading : SwitchLanguageResult()

    data class Success(val language: AppLanguage) : SwitchLanguageResult()

}
