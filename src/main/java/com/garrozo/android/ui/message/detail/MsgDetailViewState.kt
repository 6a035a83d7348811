/*
 * Every field defaults to empty or false, so the initial state shows nothing.
 */
package com.garrozo.android.ui.message.detail

data class MsgDetailViewState(
    val showLoading: Boolean = false,
    val time: String = "",
    val title: String = "",
    val content: String = "",
    val imageUrl: String = ""
)
