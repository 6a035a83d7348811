/*
 * The view model sends Success through its effects channel once Reload has applied the chosen
 * language.
 */
package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

/**
 * Outcomes the view model emits; only Success is acted on by the screen.
 */
sealed class SwitchLanguageResult {

    object Loading : SwitchLanguageResult()

    data class Success(val language: AppLanguage) : SwitchLanguageResult()

}
