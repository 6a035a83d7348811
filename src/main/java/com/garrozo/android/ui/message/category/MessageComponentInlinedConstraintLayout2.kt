package com.garrozo.android.ui.message.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.clickAnimate
import com.garrozo.android.ui.widget.EurekaButton
import kotlin.jvm.internal.Lambda

public class MessageComponentInlinedConstraintLayout2(
    private val scope1: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val msgRecordDecorator: MsgRecordDecorator,
    private val editMode: Boolean,
    private val action: (MsgCategoryAction) -> Unit,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // The scope must be reset before refs are created again, or refs from the last composition
        // would remain.
        scope1.reset()
        with(scope1) {
            val (
                component1, component2,
                component3, component4,
                component5,
            ) = createRefs()
            // Title is constrained by MessageComponentLambda1; content, button and spacer all
            // chain below it.
            val titleModifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .constrainAs(
                    component1,
                    MessageComponentLambda1,
                )
            Text(
                modifier = titleModifier,
                text = msgRecordDecorator.messageRecord.message.title,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
            // The constraint lambda is remembered against component1, so it is only rebuilt when
            // that reference changes.
            val contentModifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .constrainAs(
                    component2,
                    remember(component1) { ContentConstraintLambda(component1) },
                )
            Text(
                modifier = contentModifier,
                color = Color(4289243304),
                text = msgRecordDecorator.messageRecord.message.content,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
            // Only messages of type "SHARE" get an accept button; every other type gets a 16dp
            // spacer under the content instead.
            if (msgRecordDecorator.messageRecord.message.messageType == "SHARE") {
                val button = stringResource(id = R.string.msg_share_accept)
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp)
                    .constrainAs(
                        component3,
                        remember(component2) { ShareButtonConstraintLambda(component2) },
                    )
                EurekaButton(
                    modifier = buttonModifier,
                    text = button,
                    onClick = ShareAcceptLambda(action, msgRecordDecorator),
                    enabled = true,
                )
            } else {
                val spacerModifier = Modifier
                    .height(16.dp)
                    .constrainAs(
                        component5,
                        remember(component2) { SpacerConstraintLambda(component2) },
                    )
                Spacer(modifier = spacerModifier)
            }
            // The checkbox is only composed in edit mode; outside it there is no selection control
            // at all.
            if (editMode) {
                val clickAnimate = clickAnimate(
                    Modifier.size(22.dp)
                        .constrainAs(
                            component4,
                            MessageComponentLambda6
                        ),
                    MessageComponentLambda7(action, msgRecordDecorator),
                    p1
                )
                // The icon follows the decorator's selected flag, so it stays in step with the
                // view model's list.
                val painterResource = if (msgRecordDecorator.selected) {
                    painterResource(id = R.drawable.ic_checked)
                } else {
                    painterResource(id = R.drawable.ic_unchecked_light)
                }
                Image(
                    painter = painterResource,
                    contentDescription = "",
                    modifier = clickAnimate,
                )
            }
        }
    }
}
