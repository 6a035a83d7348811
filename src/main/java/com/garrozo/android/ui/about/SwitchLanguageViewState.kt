package com.garrozo.android.ui.about

data class SwitchLanguageViewState(
    val list: List<LanguageItem>,
)
