/*
 * Shows one message category as a pull-to-refresh list, with an edit mode that deletes the
 * selected messages. The category number comes from the launching intent and is passed into an
 * assisted-injected view model. CategoryScreen reads the view model's state flow and sends every
 * user event back through the single handleAction callback. The state flags showLoading,
 * deleteMode, deleteEnable and deleteDialog decide, on each recomposition, whether the spinner,
 * the bottom delete bar and the confirmation dialog appear. Each list row is a centered time
 * header above an avatar and a speech bubble.
 */
package com.garrozo.android.ui.message.category

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.widget.shadow

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MsgCategoryActivity : MsgCategoryBaseActivity() {

    /**
     * Hilt injects this before Content runs, so the view model factory below can use it.
     */
    @Inject
    lateinit var assistedFactory: MsgCategoryViewModel.AssistedFactory2

    @Composable
    override fun Content() {
        // A missing bundle or a missing "obj1" key both give category 0.
        val cate = intent.extras?.getInt("obj1", 0) ?: 0
        // The viewModels delegate gets the instance from the activity's ViewModelStore. The
        // factory runs only when no instance exists yet, so later recompositions and configuration
        // changes reuse the first view model and its category.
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
        // collectAsState recomposes the screen whenever the view model emits a new state.
        val viewState = viewModel.state.collectAsState()
        // All child composables and helper builders get this one callback, so every event reaches
        // the view model through handleAction.
        val action: (MsgCategoryAction) -> Unit = viewModel::handleAction
        // The top bar helper returns a composable lambda, which is invoked at once inside the
        // slot.
        BaseScaffold(
            backgroundColor = MaterialTheme.colors.background,
            topBar = { CategoryScreenTopBar(viewState, cate, action, upPress)() }
        ) {
            // The list takes weight 1f, so when the 72dp delete bar is shown it stays pinned at
            // the bottom and the list shrinks to fit.
            Column(modifier = Modifier.fillMaxSize()) {
                // Pulling down asks the server for the category again.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(viewState.value.showLoading),
                    onRefresh = CategoryScreenRefreshAction(action),
                    modifier = Modifier.weight(1f)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = CategoryLazyListContent(viewState, this@MsgCategoryActivity, action)
                    )
                }
                // In edit mode a bottom bar deletes the selection, once something is selected.
                if (viewState.value.deleteMode) {
                    // With deleteEnable false, the bar turns grey and taps on it are ignored.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp)
                            .background(if (viewState.value.deleteEnable) MaterialTheme.colors.primary else Color(0xFFA8A8A8))
                            .clickable(
                                enabled = viewState.value.deleteEnable,
                                onClick = CategoryUpdateSelectAction(action)
                            )
                    ) {
                        CategoryLayoutContent(this)()
                    }
                }
            }
        }
        // The dialog is drawn outside the scaffold, above the whole screen, while the view model
        // keeps deleteDialog set.
        if (viewState.value.deleteDialog) {
            EurekaDialog(
                title = stringResource(id = R.string.msg_delete_title),
                content = stringResource(id = R.string.user_message_item_delete_tips),
                rightValue = stringResource(id = R.string.delete_desc),
                click = { viewModel.handleAction(MsgCategoryAction.DeleteAllAction(it)) }
            )
        }
    }

    /**
     * Wraps one message row with its creation time, shown as a grey, centered, single-line header
     * 16dp above the bubble.
     */
    @Composable
    internal fun MessageContent(
        msgRecordDecorator: MsgRecordDecorator,
        editMode: Boolean,
        action: (MsgCategoryAction) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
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

    /**
     * Lays out the avatar on the left and the bubble on the right. The bubble's contents and
     * edit-mode behaviour come from a separate helper that receives the same record, flag and
     * callback.
     */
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
            // Extras may be null. In that case the image request gets null data, and Coil shows
            // the robot placeholder drawable given as the error image.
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
                MessageComponentInlinedConstraintLayout2(this, msgRecordDecorator, editMode, action)()
            }
        }
    }
}
