package com.garrozo.android.ui.config.connect

import androidx.compose.foundation.layout.a_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.p_2

// Links one vertical anchor to [bind] and two horizontal anchors to [transferPoint].
internal class ConstrainStepLinks(
    private val bind: b_2,
    private val transferPoint: b_2,
) : Function1<ConstrainScope, Unit> {
    /**
     * Each link uses a zero margin; the trailing 6 is passed unchanged to every call and sets
     * which defaulted arguments apply.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        a_2.a(constrainAs.e, bind.c, 0.0f, 6)
        p_2.a(constrainAs.d, transferPoint.b, 0.0f, 6)
        p_2.a(constrainAs.f, transferPoint.d, 0.0f, 6)
    }
}
