package com.garrozo.android.ui.message

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry for msgTypeContent with the captured counts and navigation callbacks.
 */
internal class MsgTypeContentUpdate(
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val navigateToDevice: () -> Unit,
    private val navigateToSystem: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        it: Int,
    ) {
        // Setting bit 1 in changed forces the recomposed call to run, not be skipped, even if no
        // argument changed.
        msgTypeContent(
            deviceMsgAmount,
            systemMsgAmount,
            navigateToDevice,
            navigateToSystem,
            composer,
            changed or 1,
        )
    }
}
