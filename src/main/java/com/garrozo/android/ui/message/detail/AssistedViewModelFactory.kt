/*
 * Builds MsgDetailViewModel through the assisted factory with the message id fixed at
 * construction, whatever class is requested, so callers must ask for that type.
 */
package com.garrozo.android.ui.message.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssistedViewModelFactory(
    private val factory: MsgDetailViewModel.Factory,
    private val messageId: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(messageId) as T
    }
}
