package com.garrozo.android.ui.message

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry for exceptionTitle; bit 1 in changed forces it to run again, not be skipped.
 */
internal class ExceptionTitleUpdate(
    private val action: (MsgAction) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        it: Int,
    ) {
        exceptionTitle(
            action,
            composer,
            changed or 1,
        )
    }
}
