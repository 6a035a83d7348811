/*
 * SelectAction only moves the highlighted row; Reload applies whichever row is selected at that
 * moment.
 */
package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

/**
 * Intents the language screen sends to its view model, one per user gesture.
 */
sealed class SwitchLanguageAction {

    object Reload : SwitchLanguageAction()

    data class SelectAction(val language: AppLanguage) : SwitchLanguageAction()
}
