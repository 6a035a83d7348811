/*
 * Builds the message centre in Compose from MsgViewModel's uiFlow state. Every row and menu item
 * reports a MsgAction to one screen-level lambda. That lambda opens the read-all and share dialogs
 * itself and hands every other action to a MsgCenterActionHandler. One shared holder keeps the
 * selected record, which both the delete and share dialogs read, and each dialog shows only while
 * its own flag is true. The list pieces are small classes and objects with invoke(), so the
 * header, the title, the keys and the content types can be passed around as values.
 */
package com.garrozo.android.ui.message

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.garrozo.android.core.domain.MessageRecord
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.message.category.MsgCategoryActivity
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.SlipDeleteView
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * The message centre: the device and system entries with their unread counts, the alert list with
 * its menu, and the dialogs that confirm a delete, reading all and a share.
 */
@Composable
fun MsgCenterScreen(viewModel: MsgViewModel = hiltViewModel(), onBack: () -> Unit) {
    val context = LocalContext.current
    val viewState by viewModel.uiFlow.collectAsState()
    // The dialog flags and the selected record are remembered, so they survive recomposition but
    // start fresh when the screen leaves composition.
    val deleteDialog = remember { mutableStateOf(false) }
    val readAllDialog = remember { mutableStateOf(false) }
    val readSingleDialog = remember { mutableStateOf(false) }
    // The delete and share dialogs share this holder. Whichever action set it last decides which
    // message either dialog shows.
    val detailedMessageRecordBean = remember { mutableStateOf<MessageRecord?>(null) }
    // Rebuilt only when viewModel changes. It is given the delete flag and the record holder, the
    // same state the delete dialog below reads.
    val handler = remember(viewModel) {
        MsgCenterActionHandler(context, deleteDialog, detailedMessageRecordBean, viewModel)
    }
    // Reading all and accepting a share are asked first; the dialogs' handlers send them on to the
    // view model.
    val action: (MsgAction) -> Unit = {
        when (it) {
            MsgAction.DismissAllAction -> readAllDialog.value = true
            is MsgAction.AcceptMsgAction -> {
                detailedMessageRecordBean.value = it.messageRecord
                readSingleDialog.value = true
            }
            else -> handler(it)
        }
    }
    BaseScaffold(topBar = {
        AppTopBar(
            title = stringResource(R.string.user_message_list_title),
            end = { MsgCenterSettingsIcon(context) },
            upPress = onBack,
        )
    }) {
        // Rows report through action rather than straight to the handler, so the two cases that
        // need a confirmation are caught first.
        MsgListView(
            PaddingValues(),
            viewState.messageRecords,
            viewState.deviceMsgAmount,
            viewState.systemMsgAmount,
            viewState.isRefreshing,
            action,
        )
    }
    // Read once per composition, so both checks below see the same record. If a flag is set but no
    // record is held, neither dialog appears.
    val record = detailedMessageRecordBean.value
    if (deleteDialog.value && record != null) {
        EurekaDialog(
            title = stringResource(R.string.msg_delete_title),
            content = stringResource(R.string.user_message_item_delete_tips),
            rightValue = stringResource(R.string.delete_desc),
            click = MsgCenterDeleteHandler(viewModel, record, deleteDialog),
        )
    }
    // The share dialog uses the message text itself as its body, with reject on the left and agree
    // on the right.
    if (readSingleDialog.value && record != null) {
        EurekaDialog(
            title = stringResource(R.string.msg_share_accept),
            content = record.message.content,
            leftValue = stringResource(R.string.btn_title_reject),
            rightValue = stringResource(R.string.btn_title_agree),
            click = MsgCenterReadSingleHandler(record, viewModel, readSingleDialog),
        )
    }
    // This dialog needs no record because it applies to the whole list.
    if (readAllDialog.value) {
        EurekaDialog(
            title = stringResource(R.string.msg_allread),
            content = stringResource(R.string.msg_type_Exception),
            click = MsgCenterReadAllHandler(viewModel, readAllDialog),
        )
    }
}

/** The list under the top bar; pulling it down reloads the messages and the counts. */
@Composable
internal fun MsgListView(
    paddingValues: PaddingValues,
    messages: List<MessageRecord>,
    deviceMsgAmount: String,
    systemMsgAmount: String,
    isRefreshing: Boolean,
    action: (MsgAction) -> Unit,
) {
    val context = LocalContext.current
    // The indicator follows isRefreshing from the state and stays visible while that is true. A
    // pull only sends Click.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = { action(MsgAction.Click) },
    ) {
        // MsgListScaffold is built anew on every recomposition, and the trailing () runs its
        // content straight away.
        MsgListScaffold(paddingValues, messages, deviceMsgAmount, systemMsgAmount, context, action)()
    }
}

/** The device and system entries, each with its unread count; a tap opens that category. */
@Composable
internal fun msgTypeContent(
    deviceMsgAmount: String,
    systemMsgAmount: String,
    navigateToDevice: () -> Unit,
    navigateToSystem: () -> Unit,
) {
    // padding comes before clip and background, so the 16dp is an outer margin and the white card
    // with rounded corners sits inside it.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
    ) {
        // The device entry comes first and the system entry second; each is wrapped in its own
        // action class.
        MsgTypeItem(
            R.drawable.ic_device_message,
            stringResource(R.string.msg_type_device),
            stringResource(R.string.msg_type_device_tip),
            deviceMsgAmount,
            NavigateDeviceAction(navigateToDevice),
        )
        MsgTypeItem(
            R.drawable.ic_system_message,
            stringResource(R.string.msg_type_system),
            stringResource(R.string.msg_type_system_tip),
            systemMsgAmount,
            NavigateSystemAction(navigateToSystem),
        )
    }
}

@Composable
private fun MsgTypeItem(icon: Int, title: String, tip: String, amount: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole 72dp row, side padding included, responds to a
    // tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
        // weight(1f) takes the width left over after the icon, badge and arrow, which pushes those
        // to the end. A long tip is cut to one line.
        Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.W500)
            Text(text = tip, fontSize = 12.sp, color = Color(0xFFA8A8A8), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The count comes already worded ("", "3", "99+"); an empty one shows no badge.
        if (amount.isNotEmpty()) {
            // background comes before padding, so the red pill covers the 6dp on each side of the
            // number.
            Text(
                text = amount,
                modifier = Modifier
                    .background(Color(0xFFFF4D4F), RoundedCornerShape(9.dp))
                    .padding(horizontal = 6.dp),
                color = Color.White,
                fontSize = 12.sp
            )
        }
        Image(
            painterResource(R.drawable.ic_right_arrow),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp).size(16.dp)
        )
    }
}

/** The alert list's title, with the menu to mark all read or clear the list. */
@Composable
internal fun exceptionTitle(action: (MsgAction) -> Unit) {
    // The menu's open flag is local to this title and starts closed.
    val expandState = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.msg_type_Exception), fontSize = 16.sp, fontWeight = FontWeight.W500)
            Text(text = stringResource(R.string.msg_type_Exception_tip), fontSize = 12.sp, color = Color(0xFFA8A8A8))
        }
        Box {
            Image(
                painterResource(R.drawable.ic_more_dark),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable(onClick = SetExpandedTrue(expandState))
            )
            if (expandState.value) {
                // The popup is placed against the Box's top-end corner. IntOffset is in pixels, so
                // the 72 drop varies with screen density.
                Popup(
                    alignment = Alignment.TopEnd,
                    offset = IntOffset(0, 72),
                    onDismissRequest = SetExpandedFalse(expandState)
                ) {
                    // Given expandState and the screen action. MsgMenuItem below closes the menu
                    // before sending its action.
                    PopupMenuContent(expandState, action)()
                }
            }
        }
    }
}

/** One alert: swiped left it shows delete; a SHARE message that is not read yet offers accept. */
@Composable
internal fun MsgContent(
    revealsId: SnapshotStateList<String>,
    record: MessageRecord,
    isLast: Boolean,
    action: (MsgAction) -> Unit,
) {
    val context = LocalContext.current
    // Only the last row gets bottom padding, so the list ends with a 16dp gap.
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = if (isLast) 16.dp else 0.dp)) {
        // An unread SHARE row is taller to fit the accept button. This condition must match the
        // one that shows the button. isRevealed comes from revealsId holding the message id, so
        // the open delete pane follows the message, not the row position.
        SlipDeleteView(
            modifier = Modifier.height(if (record.message.messageType == "SHARE" && !record.read) 150.dp else 96.dp),
            widthValues = 72.dp,
            isRevealed = revealsId.contains(record.messageId),
            onExpand = MsgCenterRevealAction(revealsId, record),
            onCollapse = MsgCenterHideAction(revealsId, record),
            onDelete = MsgCenterRevealDismissAction(revealsId, record, action),
        ) {
            // The modifier order clip, background, clickable, padding gives the ripple the rounded
            // shape and puts the padding inside the tap area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .clickable(onClick = MsgCenterOpenAction(action, record))
                    .padding(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The placeholder and the error image are the same drawable, so a loading
                    // image and a failed one look alike.
                    AsyncImage(
                        model = record.message.extras?.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        placeholder = painterResource(R.drawable.ic_robot_holder),
                        error = painterResource(R.drawable.ic_robot_holder),
                        contentScale = ContentScale.Crop
                    )
                    Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
                        Text(text = record.message.title, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(
                            text = record.message.content,
                            fontSize = 12.sp,
                            color = Color(0xFFA8A8A8),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = UiFormatUtils.formatCreateTime(record.createTime, context),
                            fontSize = 12.sp,
                            color = Color(0xFFA8A8A8)
                        )
                        // A red dot marks an unread message.
                        if (!record.read) {
                            Box(
                                modifier = Modifier
                                    .padding(top = 6.dp)
                                    .size(8.dp)
                                    .background(Color(0xFFFF4D4F), CircleShape)
                            )
                        }
                    }
                }
                // Shown only for an unread SHARE message. In MsgCenterScreen, AcceptMsgAction
                // opens the confirm dialog instead of accepting at once.
                if (record.message.messageType == "SHARE" && !record.read) {
                    EurekaButton(
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        text = stringResource(R.string.msg_share_accept),
                        onClick = { action(MsgAction.AcceptMsgAction(record, true)) },
                    )
                }
            }
        }
    }
}

/** One line of the popup menu: closes the menu and sends its action. */
@Composable
internal fun MsgMenuItem(
    expandState: MutableState<Boolean>,
    text: String,
    action: (MsgAction) -> Unit,
    msgAction: MsgAction,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The menu closes before the action is sent, so the popup is already gone if the
                // action opens a dialog.
                expandState.value = false
                action(msgAction)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = Color.White,
        fontSize = 14.sp
    )
}

/** The list's first item: the device and system entries, which open MsgCategoryActivity. */
internal class MsgListHeader(
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val context: Context,
) {
    /**
     * Being a composable invoke, an instance can serve directly as list item content. Each tap
     * starts the category screen from the captured context.
     */
    @Composable
    operator fun invoke() {
        // "obj1" is the category: 0 device messages, 1 system messages.
        msgTypeContent(
            deviceMsgAmount,
            systemMsgAmount,
            navigateToDevice = {
                context.startActivity(Intent(context, MsgCategoryActivity::class.java).putExtra("obj1", 0))
            },
            navigateToSystem = {
                context.startActivity(Intent(context, MsgCategoryActivity::class.java).putExtra("obj1", 1))
            },
        )
    }
}

/** The list's second item: the alert title with its menu. */
internal class MsgListFooter(
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passes the screen action to the title, so menu choices reach the same lambda as the
        // rows.
        exceptionTitle(action)
    }
}

/** A row's key is its message id, whatever its index. */
internal object MsgItemKey : (Int, MessageRecord) -> Any {
    /**
     * Lazy list keys must be unique, so two records with the same messageId in one list fail.
     * Keying by id keeps a row's state with its message when other rows are inserted or removed.
     */
    override fun invoke(index: Int, item: MessageRecord): Any = item.messageId
}

internal class MsgListKeys(
    private val key: (Int, MessageRecord) -> Any,
    private val items: List<MessageRecord>,
) : (Int) -> Any {
    /**
     * Turns the (index, item) key into the index-only form a lazy list asks for. index must be
     * within items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

// All rows share the same (null) content type.
internal class MsgListContentTypes(
    private val items: List<MessageRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws here before null is returned.
        items[index]
        return null
    }
}
