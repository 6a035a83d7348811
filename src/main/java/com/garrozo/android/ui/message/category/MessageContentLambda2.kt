/*
 * Composable wrapper that passes a message decorator, the delete-mode flag and the action callback
 * on to the activity's MessageContent.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.runtime.Composable

internal class MessageContentLambda2(
    private val activity: MsgCategoryActivity,
    private val msgDecorator: MsgRecordDecorator,
    private val deleteMode: Boolean,
    private val action: (MsgCategoryAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        activity.MessageContent(
            msgDecorator,
            deleteMode,
            action,
        )
    }
}
