/*
 * Constraint block that places a child 16dp below its parent's top and centres it horizontally
 * between the parent's start and end.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CategoryIconConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {
            val topAnchor = parent.top
            // The 16dp margin applies only to this top link.
            top.linkTo(topAnchor, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

}
