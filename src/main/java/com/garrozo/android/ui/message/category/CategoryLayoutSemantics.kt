/*
 * Semantics callback built around a Measurer: each call passes the semantics receiver and that
 * measurer to o_2.a.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.o_2

internal class CategoryLayoutSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        o_2.a(semantics, measurer)
    }
}
