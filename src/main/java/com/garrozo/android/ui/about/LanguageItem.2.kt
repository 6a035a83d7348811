package com.garrozo.android.ui.about

import com.garrozo.android.ui.AppLanguage

/**
 * One language row and whether it is the selected one.
 */
data class LanguageItem(val language: AppLanguage, val selected: Boolean)
