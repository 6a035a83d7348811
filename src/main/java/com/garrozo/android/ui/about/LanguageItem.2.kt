package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

/**
 * One language row and whether it is the selected one.
 */
data class LanguageItem(val language: AppLanguage, val selected: Boolean)
