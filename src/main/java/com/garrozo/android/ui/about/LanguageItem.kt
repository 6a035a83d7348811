/*
 * Pairs a language with whether it is the selected one, for one row.
 */
package com.garrozo.android.ui.about

import zyd.and.kit.android.language.AppLanguage

data class LanguageItem(
    val language: AppLanguage,
    val selected: Boolean
)
