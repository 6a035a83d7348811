/*
 * Builds one message bubble's children inside a ConstraintLayoutScope that the caller supplies.
 * invoke creates five references, places the title and the content, and then adds either a
 * share-accept button or a closing spacer. In edit mode it also adds a selection box. Small
 * ConstrainScope function objects do all the placement, and the ones that depend on a sibling's
 * reference are kept with remember, keyed on that reference. User input leaves only through the
 * action callback, as AcceptAction or SelectAction, so the caller owns every state change.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.clickAnimate
import com.garrozo.android.ui.widget.EurekaButton

/**
 * The body of a message bubble: title, content, then an accept button for a SHARE message or a
 * spacer, and the selection box in edit mode.
 */
internal class MessageComponentInlinedConstraintLayout2(
    private val scope1: ConstraintLayoutScope,
    private val msgRecordDecorator: MsgRecordDecorator,
    private val editMode: Boolean,
    private val action: (MsgCategoryAction) -> Unit,
) {
    /**
     * Must run inside the ConstraintLayout content lambda that owns scope1. Each child is placed
     * only through constrainAs, so the order in which children are emitted does not set their
     * position.
     */
    @Composable
    operator fun invoke() {
        with(scope1) {
            // Five references are created even though at most four children are emitted:
            // component3 and component5 belong to exclusive branches, and component4 is used only
            // in edit mode.
            val (
                component1, component2,
                component3, component4,
                component5,
            ) = createRefs()
            // MessageComponentLambda1 is a stateless singleton, so unlike the sibling constraints
            // it needs no remember.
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
            // The constraint object is remembered with the title's reference as key, so
            // recompositions reuse it until that reference changes. The 4dp gap below the title
            // comes from that constraint, not from padding.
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
            // Exact, case-sensitive match: any other message type gets the spacer instead. Either
            // way the bubble ends 16dp below the content, from the button's bottom padding or from
            // the spacer's height.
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
                // The button is always enabled. ShareAcceptLambda reads the share token only when
                // the button is clicked, not during composition.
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
            if (editMode) {
                // The constraint comes before clickAnimate. MessageComponentLambda6 pins the 22dp
                // box to the top-end corner, and a tap sends a SelectAction for this message
                // through MessageComponentLambda7.
                val clickAnimate = Modifier.size(22.dp)
                    .constrainAs(
                        component4,
                        MessageComponentLambda6
                    )
                    .clickAnimate(MessageComponentLambda7(action, msgRecordDecorator))
                // The icon only mirrors the decorator's selected flag. The action receiver does
                // the toggling and must supply a new decorator before the icon changes.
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

/** The title sits at the bubble's top start; its own padding gives the margins. */
internal object MessageComponentLambda1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/** The content sits 4dp under the title. */
internal class ContentConstraintLambda(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom, 4.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/** The accept button sits under the content; its own padding gives the gap. */
internal class ShareButtonConstraintLambda(private val content: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(content.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/** The spacer sits under the content and closes the bubble. */
internal class SpacerConstraintLambda(private val content: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(content.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/** Accepts the share with the message's share token; a message without extras has none. */
internal class ShareAcceptLambda(
    private val action: (MsgCategoryAction) -> Unit,
    private val msgRecordDecorator: MsgRecordDecorator,
) : () -> Unit {
    override fun invoke() {
        // With null extras the enabled button does nothing when clicked, and no AcceptAction is
        // sent.
        msgRecordDecorator.messageRecord.message.extras?.let {
            action(MsgCategoryAction.AcceptAction(it.shareToken))
        }
    }
}
