/*
 * Opens a record's detail by handing a ShowDetailAction to the supplied callback instead of
 * starting the screen itself.
 */
package com.garrozo.android.ui.message

import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterOpenAction(
    private val action: (MsgAction) -> Unit,
    private val record: MessageRecord,
) : () -> Unit {
    override fun invoke() {
        action.invoke(MsgAction.ShowDetailAction(record))
    }
}
