/*
 * Hands the stored category to the assisted factory whatever class is requested. The cast is
 * unchecked, so only MsgCategoryViewModel should be requested through this factory.
 */
package com.garrozo.android.ui.message.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MsgCategoryViewModelFactory(
    val factory: MsgCategoryViewModel.AssistedFactory2,
    val category: Int,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            category,
        ) as T
    }
}
