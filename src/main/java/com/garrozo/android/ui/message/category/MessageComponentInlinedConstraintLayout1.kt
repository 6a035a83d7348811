/*
 * Semantics lambda that assigns the given Measurer as the node's designInfoProvider, attaching the
 * constraint layout's measurer to that layout's semantics.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

public class MessageComponentInlinedConstraintLayout1(
    private val measurer: Measurer,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
