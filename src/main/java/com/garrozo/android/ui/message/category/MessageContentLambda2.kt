package com.garrozo.android.ui.message.category

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda: calls MessageContent again with the same arguments when this scope recomposes.
 */
internal class MessageContentLambda2(
    private val activity: MsgCategoryActivity,
    private val msgDecorator: MsgRecordDecorator,
    private val deleteMode: Boolean,
    private val action: (MsgCategoryAction) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        activity.MessageContent(
            msgDecorator,
            deleteMode,
            action,
            p1,
            changed or 1,
        )
    }
}
