/*
 * Constraint block that pins the edit-mode selection box to the parent's top-end corner, 12dp in
 * from the top and end edges.
 */
package com.garrozo.android.ui.message.category

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object MessageComponentLambda6 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top, margin = 12.dp)
        p1.end.linkTo(p1.parent.end, margin = 12.dp)
    }
}
