/*
 * Bundles the category screen's loading, delete-mode, dialog and select-all flags with its
 * decorated message list.
 */
package com.garrozo.android.ui.message.category

data class MsgCategoryViewState(
    val showLoading: Boolean,
    val deleteMode: Boolean,
    val deleteEnable: Boolean,
    val deleteDialog: Boolean,
    val selectAll: Boolean,
    val msgDecorators: List<MsgRecordDecorator>
)
