/*
 * Actions the detail view model handles: load the message, then process the shown content.
 */
package com.garrozo.android.ui.message.detail

sealed class MsgDetailState {
    object Loading : MsgDetailState()

    object Content : MsgDetailState()
}
