/*
 * Constraint block that hangs a child directly under the given icon reference and centres it
 * horizontally within the parent.
 */
package com.garrozo.android.ui.message.category

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CategoryTextConstraints(
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {
            // There is no margin here; CategoryLayoutContent adds a 2dp top padding instead.
            top.linkTo(icon.bottom)
            val startAnchor = parent.start
            start.linkTo(startAnchor)
            end.linkTo(parent.end)
        }
    }
}
