/*
 * Immutable state object carrying one read-only list of LanguageItem entries.
 */
package com.garrozo.android.ui.about

/**
 * As a data class, two states are equal when their lists are equal.
 */
data class SwitchLanguageViewState(
    val list: List<LanguageItem>,
)
