package com.garrozo.android.ui.message.category

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaTopBarTitle
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.widget.shadow

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MsgCategoryActivity : MsgCategoryBaseActivity() {

    @Inject
    lateinit var assistedFactory: MsgCategoryViewModel.AssistedFactory2

    @Composable
    override fun Content() {
        // A missing "obj1" extra and a missing extras bundle both fall back to 0, so a bare launch
        // opens the first category.
        val cate = intent.extras?.getInt("obj1", 0) ?: 0
        // The factory carries the category into the view model, which the plain hiltViewModel()
        // default of CategoryScreen cannot do; the lazy delegate keeps one instance for the
        // activity across recompositions.
        val viewModel: MsgCategoryViewModel by viewModels {
            MsgCategoryViewModelFactory(assistedFactory, cate)
        }
        setSystemBarsColor()
        CategoryScreen(
            viewModel = viewModel,
            cate = cate,
            upPress = { finish() }
        )
    }


    @Composable
    fun CategoryScreen(
        viewModel: MsgCategoryViewModel = hiltViewModel(),
        cate: Int,
        upPress: () -> Unit,
    ) {
        val viewState = viewModel.state.collectAsState()
        val action = viewModel::handleAction
        BaseScaffold(
            containerColor = MaterialTheme.colors.background,
            topBar = {
                Column {
                    AppTopBar(
                        title = {
                            EurekaTopBarTitle(
                                data = if (cate == 0) {
                                    stringResource(id = R.string.msg_category_1)
                                } else {
                                    stringResource(id = R.string.msg_category_2)
                                }
                            )
                        },
                        upPress = upPress,
                        action = {
                            // Toggles edit mode, or select all / unselect all while editing
                            val painter = if (viewState.value.deleteMode) {
                                // While editing, the icon reflects the select-all state, so the
                                // same button shows what a tap will undo.
                                if (viewState.value.selectAll) {
                                    painterResource(id = R.drawable.ic_edit_multi_blue)
                                } else {
                                    painterResource(id = R.drawable.ic_edit_multi)
                                }
                            } else {
                                painterResource(id = R.drawable.ic_edit_dark)
                            }
                            Image(
                                painter = painter,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(
                                        onClick = {
                                            if (viewState.value.deleteMode) {
                                                // The click branches must match the icon branches
                                                // above, or the icon shown will not describe the
                                                // action taken.
                                                if (viewState.value.selectAll) {
                                                    action(MsgCategoryAction.UnSelectAllAction)
                                                } else {
                                                    action(MsgCategoryAction.SelectAllAction)
                                                }
                                            } else {
                                                // Outside edit mode a tap only enters edit mode;
                                                // select-all is reachable only after that.
                                                action.invoke(MsgCategoryAction.ToggleEditAction)
                                            }
                                        }
                                    )
                            )
                        }
                    )
                }
            }
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Items are keyed by position, so deleting a record shifts the state of the rows
                // after it.
                items(viewState.value.messageRecordList) {
                    MessageContent(
                        msgRecordDecorator = it,
                        editMode = viewState.value.deleteMode,
                        action = action
                    )
                }
            }
        }
        // The dialog is drawn outside the scaffold so it overlays the whole screen, and stays
        // shown as long as the state flag is set.
        if (viewState.value.deleteDialog) {
            EurekaDialog(
                title = stringResource(id = R.string.msg_delete_title),
                description = stringResource(id = R.string.user_message_item_delete_tips),
                positive = stringResource(id = R.string.delete_desc),
                onConform = { viewModel.handleAction(MsgCategoryAction.DeleteCompleteAction) }
            )
        }
    }

    @Composable
    private fun MessageContent(
        msgRecordDecorator: MsgRecordDecorator,
        editMode: Boolean,
        action: (MsgCategoryAction) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Every record carries its own timestamp header, so consecutive messages repeat it
            // even when the times match.
            Text(
                text = UiFormatUtils.formatCreateTime(msgRecordDecorator.messageRecord.createTime),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = Color(0xFFA8A8A8),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            MessageComponent(msgRecordDecorator, editMode, action)
        }
    }

    @Composable
    fun MessageComponent(
        msgRecordDecorator: MsgRecordDecorator,
        editMode: Boolean,
        action: (MsgCategoryAction) -> Unit,
    ) {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // With null extras the image request has no data and shows the error drawable, and
            // title and content render empty.
            val extras = msgRecordDecorator.messageRecord.message.extras
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(extras?.imageUrl)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .size(36.dp)
                    .align(Alignment.Bottom),
                placeholder = painterResource(id = R.drawable.ic_robot_holder),
                error = painterResource(id = R.drawable.ic_robot_holder),
                contentScale = ContentScale.Crop
            )
            // Message bubble: rounded on all corners except the bottom start
            ConstraintLayout(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .shadow(Color.Black, 0.03f, 16.dp, 6.dp, 4.dp, 4.dp, true)
                    .clip(shape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp))
                    .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp))
                    .clickable { }
            ) {
                // The trailing reference is bound in both edit and normal mode, so the text
                // constraints that point at its start always resolve.
                val (iconTitle, iconContent, iconRightImage) = createRefs()
                Text(
                    modifier = Modifier.constrainAs(iconTitle) {
                        top.linkTo(anchor = parent.top, margin = 16.dp)
                        start.linkTo(anchor = parent.start, margin = 16.dp)
                        end.linkTo(anchor = iconRightImage.start, margin = 8.dp)
                        // Filling to the constraints keeps long titles between the start margin
                        // and the trailing icon rather than running under it.
                        width = Dimension.fillToConstraints
                    },
                    text = msgRecordDecorator.messageRecord.message.extras?.title.orEmpty(),
                    maxLines = 2
                )
                Text(
                    modifier = Modifier.constrainAs(iconContent) {
                        top.linkTo(anchor = iconTitle.bottom, margin = 4.dp)
                        // Only the content is tied to the parent bottom, so the bubble height
                        // follows title plus content plus margins.
                        bottom.linkTo(anchor = parent.bottom, margin = 16.dp)
                        start.linkTo(anchor = parent.start, margin = 16.dp)
                        end.linkTo(anchor = iconRightImage.start, margin = 8.dp)
                        width = Dimension.fillToConstraints
                    },
                    text = msgRecordDecorator.messageRecord.message.extras?.content.orEmpty(),
                    maxLines = 2
                )
                // In edit mode the trailing slot becomes a per-item delete target; otherwise it is
                // a plain arrow with no click.
                if (editMode) {
                    Image(
                        modifier = Modifier
                            .size(18.dp)
                            .constrainAs(iconRightImage) {
                                top.linkTo(anchor = parent.top)
                                bottom.linkTo(anchor = parent.bottom)
                                end.linkTo(anchor = parent.end, margin = 24.dp)
                            }
                            .clickable {
                                // Tapping sends the whole record, not an index, so the view model
                                // identifies the item independent of list position.
                                action.invoke(MsgCategoryAction.DeleteItemAction(msgRecordDecorator.messageRecord))
                            },
                        painter = painterResource(id = R.drawable.ic_unselect_all_drawable),
                        contentDescription = ""
                    )
                } else {
                    // The tint is left unspecified so the drawable keeps its own grey instead of
                    // taking the content color.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .constrainAs(iconRightImage) {
                                top.linkTo(anchor = parent.top)
                                bottom.linkTo(anchor = parent.bottom)
                                end.linkTo(anchor = parent.end, margin = 24.dp)
                            },
                        painter = painterResource(id = R.drawable.eureka_arrow_right_grey),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
