package com.garrozo.android.ui.about

import com.garrozo.android.ui.AppLanguage

/**
 * One language row; selected drives the highlight and the check mark.
 */
data class LanguageItem(
    val language: AppLanguage,
    val selected: Boolean
)
