package com.garrozo.android.ui.config.connect

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Links one vertical anchor to [bind] and two horizontal anchors to [transferPoint].
internal class ConstrainStepLinks(
    private val bind: ConstrainedLayoutReference,
    private val transferPoint: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * Each link uses a zero margin.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(bind.top)
        constrainAs.start.linkTo(transferPoint.start)
        constrainAs.end.linkTo(transferPoint.end)
    }
}
