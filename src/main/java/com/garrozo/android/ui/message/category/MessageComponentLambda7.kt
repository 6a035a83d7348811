/*
 * Click handler for the selection box: it reports the message's id as a SelectAction and leaves
 * the toggling of the selection to the action's receiver.
 */
package com.garrozo.android.ui.message.category

import kotlin.jvm.internal.Lambda

internal class MessageComponentLambda7(
    private val action: (MsgCategoryAction) -> Unit,
    private val msgRecordDecorator: MsgRecordDecorator,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action.invoke(MsgCategoryAction.SelectAction(msgRecordDecorator.messageRecord.messageId))
    }
}
