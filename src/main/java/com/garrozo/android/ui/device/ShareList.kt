/*
 * Renders the screen listing the users a device is shared with: one card per user with avatar,
 * name, creation time and share state, plus an invite button pinned to the bottom. All data comes
 * from ShareViewModel.state, collected as Compose state, and every user intent goes back through
 * viewModel.submit as a ShareUserAction. Swiping a card reveals a delete control; tapping it asks
 * the view model for a confirmation dialog, and the dialog's answer is submitted as a second
 * action. Resuming the screen and pulling to refresh both submit the same ClearShareUserAction.
 */
package com.garrozo.android.ui.device

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import cn.hutool.core.date.format.FastDateFormat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.domain.DeviceUser
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.SlipDeleteView
import com.garrozo.android.ui.widget.dialog.FBIWarningDialog
import com.garrozo.android.ui.widget.shadow
import java.util.TimeZone

@Composable
fun ShareList(
    deviceBean: DeviceBean,
    viewModel: ShareViewModel,
    upPress: () -> Unit
) {
    // Read once at composition level because the clickable lambda of the invite button is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // Every emission of the view model's state recomposes this screen; isLoading, shareUserList
    // and deleteUserDialog are the fields that drive it.
    val viewState by viewModel.state.collectAsState()
    // Shorthand for viewModel.submit; the dialog callbacks below call submit directly, which has
    // the same effect.
    val action: (ShareUserAction) -> Unit = { viewModel.submit(it) }

    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Fires on every ON_RESUME, including the first one and the one after returning from
            // InviteActivity, so the list gets the same action as a manual pull-to-refresh.
            action(ShareUserAction.ClearShareUserAction)
        }
    }

    setStatusBarColor()

    BaseScaffold(
        backgroundColor = MaterialTheme.colors.background,
        topBar = {
            AppTopBar(
                title = stringResource(id = R.string.user_robot_list_member_manage),
                upPress = upPress,
            )
        }
    ) {
        // The refresh indicator follows viewState.isLoading; it spins while the view model reports
        // loading, not only after a user pull.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewState.isLoading),
            onRefresh = {
                action(ShareUserAction.ClearShareUserAction)
            }
        ) {
            ConstraintLayout {
                // Two constraint references: the list area (or its empty placeholder) is bounded
                // between the parent top and the button's top, and the button is anchored to the
                // parent bottom.
                val (list, button) = createRefs()
                // An empty list takes the else branch and shows the placeholder image and text
                // instead of the LazyColumn.
                if (viewState.shareUserList.isNotEmpty()) {
                    // Holds the userIds of cards currently swiped open. It is remembered inside
                    // this branch, so when the list becomes empty and the branch leaves
                    // composition, the set is discarded and starts empty when users appear again.
                    val revealsId = remember { mutableStateListOf<String>() }
                    // The vertical padding of 54dp applies to both top and bottom, inside the
                    // space left above the button.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 54.dp)
                            .constrainAs(list) {
                                top.linkTo(parent.top)
                                bottom.linkTo(button.top)
                            },
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Items are keyed by userId, so each id must be unique in shareUserList;
                        // LazyColumn throws on duplicate keys. Stable keys also keep each card's
                        // slot when the list reorders.
                        itemsIndexed(
                            items = viewState.shareUserList,
                            key = { index: Int, shareUser: DeviceUser -> shareUser.userId }
                        ) { index, shareUser ->
                            SlipDeleteView(
                                modifier = Modifier.height(88.dp),
                                isRevealed = revealsId.contains(shareUser.userId),
                                onExpand = {
                                    if (!revealsId.contains(shareUser.userId)) {
                                        // mutableStateListOf accepts duplicates and remove drops
                                        // only one occurrence, so the contains check keeps at most
                                        // one entry per user.
                                        revealsId.add(shareUser.userId)
                                    }
                                },
                                onCollapse = {
                                    if (revealsId.contains(shareUser.userId)) {
                                        // Removing the id sets isRevealed to false on the next
                                        // recomposition, closing the card.
                                        revealsId.remove(shareUser.userId)
                                    }
                                },
                                onDelete = {
                                    if (revealsId.contains(shareUser.userId)) {
                                        // The delete tap only counts while the card is revealed;
                                        // the id is removed first so the card closes before the
                                        // dialog appears.
                                        revealsId.remove(shareUser.userId)
                                        // This does not delete anything. It submits the user's id,
                                        // and the actual deletion is decided later by the dialog
                                        // below, which shows only while viewState.deleteUserDialog
                                        // is true.
                                        action(ShareUserAction.DeleteShareDialogUserAction(shareUser.userId))
                                    }
                                },
                                widthValues = 48.dp,
                                boxPaddingValues = 16.dp,
                                cardItself = {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .shadow(
                                                color = Color.Black,
                                                alpha = 0.05f,
                                                borderRadius = 12.dp,
                                                shadowRadius = 12.dp,
                                                offsetY = 4.dp
                                            )
                                            .background(Color.White, RoundedCornerShape(12.dp))
                                            .clip(RoundedCornerShape(12.dp))
                                    ) {
                                        // Row height matches the 88dp SlipDeleteView height so the
                                        // card content fills the swipeable area.
                                        Row(
                                            modifier = Modifier.height(88.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // A null avatar makes the drawable resource id itself
                                            // the image model; the same drawable is the
                                            // placeholder while a remote avatar loads.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(shareUser.avatar ?: R.drawable.ic_dialog_user_default_small)
                                                    .crossfade(true)
                                                    .build(),
                                                contentDescription = null,
                                                placeholder = painterResource(id = R.drawable.ic_dialog_user_default_small),
                                                modifier = Modifier
                                                    .padding(start = 12.dp)
                                                    .size(48.dp)
                                                    .clip(CircleShape),
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            Column {
                                                // A null username shows the literal fallback text
                                                // rather than an empty line.
                                                Text(
                                                    text = shareUser.username ?: "share User",
                                                    modifier = Modifier,
                                                    fontSize = 16.sp,
                                                )
                                                Spacer(modifier = Modifier.height(6.dp))
                                                // The same-day check compares createTime against the
                                                // current moment from DateTime(). For example, a
                                                // share created earlier today shows just hours and
                                                // minutes, while one from any earlier day shows
                                                // year, month and day as well.
                                                val createTime = shareUser.createTime
                                                // Today's entries show only the time, older ones the full date
                                                val formatter = if (DateUtil.isSameDay(
                                                        DateTime(createTime),
                                                        DateTime()
                                                    )
                                                ) "HH:mm" else "yyyy/MM/dd HH:mm"
                                                // Formatting uses the device's default time zone, so
                                                // the displayed time shifts if the device zone
                                                // changes.
                                                Text(
                                                    text = DateTime.of(createTime).toString(
                                                        FastDateFormat.getInstance(
                                                            formatter,
                                                            TimeZone.getDefault()
                                                        )
                                                    ),
                                                    modifier = Modifier,
                                                    color = MaterialTheme.colors.contentColorFor(Color.White)
                                                        .copy(alpha = 0.6f),
                                                    fontSize = 12.sp
                                                )
                                            }
                                        }

                                        // Share state badge in the top-end corner of the card
                                        Box(
                                            modifier = Modifier
                                                .width(88.dp)
                                                .wrapContentHeight()
                                                .align(Alignment.TopEnd)
                                                .background(Color.Black, RoundedCornerShape(bottomStart = 12.dp)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // Only the exact string "Accepted" gives the accepted
                                            // label; null, a different case or any other value
                                            // shows the pending label.
                                            Text(
                                                text = if (shareUser.shareState == "Accepted") stringResource(
                                                    id = R.string.share_accepted
                                                ) else stringResource(id = R.string.share_pending),
                                                modifier = Modifier.padding(vertical = 5.dp),
                                                color = Color(0xFFFCFCFC).copy(alpha = 0.8f),
                                                fontSize = 12.sp,
                                            )
                                        }
                                    }
                                }
                            )

                        }
                    }
                } else {
                    // The placeholder takes the same list reference and constraints as the
                    // LazyColumn, so the button's position does not depend on whether users exist.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .constrainAs(list) {
                                top.linkTo(parent.top)
                                bottom.linkTo(button.top)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(id = R.drawable.ic_empty_holder),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 95.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            text = stringResource(id = R.string.robot_additional_user_no_data),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp),
                            color = Color(0xFFA8A8A8),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Drawn inside the ConstraintLayout whenever the flag is set. Cancel submits
                // DeleteShareUserAction(false) and confirm submits DeleteShareUserAction(true);
                // neither carries a user id, so the only id sent is the one in the earlier
                // DeleteShareDialogUserAction.
                if (viewState.deleteUserDialog) {
                    FBIWarningDialog(
                        fbi = R.drawable.ic_fbi_warning_1,
                        fbiContent = R.string.robot_additional_user_notice_delete,
                        confirm = R.string.btn_title_ok,
                        onCancel = {
                            viewModel.submit(ShareUserAction.DeleteShareUserAction(false))
                        },
                        onConfirm = {
                            viewModel.submit(ShareUserAction.DeleteShareUserAction(true))
                        }
                    )
                }

                // The invite button sits 24dp above the bottom edge; because the list is linked to
                // its top, the list shrinks to make room for it.
                Box(
                    modifier = Modifier
                        .constrainAs(button) {
                            bottom.linkTo(parent.bottom, margin = 24.dp)
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp)
                        .shadow(
                            color = MaterialTheme.colors.primary,
                            borderRadius = 12.dp,
                            shadowRadius = 12.dp,
                            offsetY = 12.dp
                        )
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(12.dp))
                        .clickable {
                            // Starts InviteActivity from the context captured above. Returning
                            // from it resumes this screen, which triggers the ON_RESUME action.
                            val intent = Intent(context, InviteActivity::class.java)
                            // The device is passed under the key "obj1", so the receiving activity
                            // must read the extra with that exact key. putExtra only compiles here
                            // because DeviceBean is Serializable or Parcelable.
                            intent.putExtra("obj1", deviceBean)
                            context.startActivity(intent)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Label is bold and near-white on the primary-colored background.
                    Text(
                        text = stringResource(id = R.string.dialog_button_invite),
                        color = Color(0xFFFCFCFC),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
