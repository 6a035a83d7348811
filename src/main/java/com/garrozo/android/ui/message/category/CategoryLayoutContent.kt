/*
 * Composes a 30dp image with a single-line caption beneath it, inside a ConstraintLayout scope.
 * CategoryIconConstraints places the image 16dp below the parent's top, centred.
 * CategoryTextConstraints hangs the caption from the image's bottom, also centred, and a 2dp top
 * padding adds the gap between them.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garrozo.android.ui.R

internal class CategoryLayoutContent(
    private val scope: ConstraintLayoutScope,
) {

    @Composable
    operator fun invoke() {
        // The first two references from createRefs tie the image and the caption to their
        // constraint blocks.
        scope.createRefs().also { refs ->
            val iconRef = refs.component1()
            val textRef = refs.component2()
            // The contentDescription is null, so accessibility services treat the image as
            // decorative and do not announce it.
            Image(
                painter = painterResource(R.drawable.ic_msg_delete_bottom),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.size(30.dp).constrainAs(
                        ref = iconRef,
                        constrainBlock = CategoryIconConstraints,
                    )
                },
            )
            Text(
                text = stringResource(R.string.msg_delete_title),
                modifier = with(scope) {
                    Modifier.wrapContentSize().padding(top = 2.dp).constrainAs(
                        ref = textRef,
                        constrainBlock = remember(iconRef) {
                            CategoryTextConstraints(
                                icon = iconRef,
                            )
                        },
                    )
                },
                color = Color(0xFFFCFCFC),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
