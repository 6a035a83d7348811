/*
 * Shows the robots shared with the user as a pull-to-refresh list in which each row can also be
 * renamed, deleted or accepted. SharedScreen collects the view model's state, keeps the dialog
 * flags and the chosen device, and builds one action lambda that it passes down to
 * SharedRobotListView and to every SharedRobotItem. That lambda opens the delete or rename dialog
 * for the matching actions and then forwards every action to viewModel.submit. All rows share one
 * snapshot list of ids that records which rows have their delete button revealed.
 */
package com.garrozo.android.ui.device

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils.formatDeviceInfo
import com.garrozo.android.ui.widget.SlipDeleteView
import com.garrozo.android.ui.widget.shadow
import com.garrozo.android.ui.widget.dialog.EurekaEditTextDialog
import com.garrozo.android.ui.widget.dialog.FBIWarningDialog

/**
 * Draws the list when sharedDeviceList has items. When it is empty, it draws the placeholder only
 * if isLoading is false, so during a first load with no data only the refresh indicator shows.
 */
@Composable
fun SharedRobotListView(
    viewState: SharedViewState,
    action: (DeviceAction) -> Unit,
) {
    SwipeRefresh(
        state = rememberSwipeRefreshState(viewState.isLoading),
        onRefresh = remember(action) { { action(DeviceAction.EmptyAction) } },
    ) {
        if (viewState.sharedDeviceList.isNotEmpty()) {
            // ids of the items whose delete action is currently revealed
            val revealsId = remember { mutableStateListOf<String>() }
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(
                    items = viewState.sharedDeviceList,
                    key = { it.id }
                ) { bean ->
                    SharedRobotItem(revealsId, bean, action)
                }
            }
        } else if (viewState.isLoading.not()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.ic_empty_holder),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 95.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    text = stringResource(id = R.string.home_add_tips),
                    color = Color(0xFFA8A8A8),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}


/**
 * Screen entry point. Its dialogs are driven only by local remembered state, not by the view
 * model's state.
 */
@Composable
fun SharedScreen(
    viewModel: SharedViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Back closes the hosting activity instead of popping navigation. The cast assumes
    // LocalContext is an Activity.
    BackHandler {
        (context as Activity).finish()
    }
    val viewState by viewModel.state.collectAsState()

    // This flag works together with deviceBean below. Both are set by the DeleteRobotDialogAction
    // case in action.
    val deleteDeviceDialog = remember {
        mutableStateOf(false)
    }

    val deviceBean = remember {
        mutableStateOf<DeviceBean?>(null)
    }

    // This flag works together with deviceBeanState, the device whose name is being edited.
    val robotNameDialog = remember {
        mutableStateOf(false)
    }

    val deviceBeanState = remember {
        mutableStateOf<DeviceBean?>(null)
    }

    // The delete-dialog and name-click actions also set local dialog state. Every action,
    // including these two, still reaches viewModel.submit after that.
    val action = { it: DeviceAction ->
        if (it is DeviceAction.DeleteRobotDialogAction) {
            deviceBean.value = it.deviceBean
            deleteDeviceDialog.value = true
        } else if (it is DeviceAction.ClickRobotNameAction) {
            deviceBeanState.value = it.deviceBean
            robotNameDialog.value = true
        }
        viewModel.submit(it)
    }

    SharedRobotListView(viewState, action)

    // The dialog shows only while the flag is true and a device has been captured. If the flag is
    // true but no device was captured, nothing is drawn.
    if (deleteDeviceDialog.value) {
        deviceBean.value?.let { device ->
            FBIWarningDialog(
                fbi = R.drawable.ic_fbi_warning_1,
                fbiContent = R.string.robot_edit_notice_delete,
                confirm = R.string.btn_title_ok,
                onCancel = { deleteDeviceDialog.value = false },
                onConfirm = {
                    deleteDeviceDialog.value = false
                    viewModel.submit(DeviceAction.DeleteRobotAction(device, device.isPending()))
                }
            )
        }
    }

    if (robotNameDialog.value) {
        // The edit field starts with the current name, or "Robot" if the device has no name.
        deviceBeanState.value?.let { deviceBean ->
            EurekaEditTextDialog(
                title = stringResource(id= R.string.user_robot_list_edit_name),
                content = deviceBean.name ?: "Robot",
                errorMsg = stringResource(id = R.string.robot_edit_name_notice_empty),
                click = { succeed, name ->
                    if (succeed)
                        action(DeviceAction.ChangeRobotNameAction(deviceBean, name))
                    robotNameDialog.value = false
                }
            )
        }
    }
}

/**
 * One swipeable row. Whether it is revealed comes entirely from revealsId membership, so the
 * parent's list is the only source of truth.
 */
@Composable
fun SharedRobotItem(
    revealsId: SnapshotStateList<String>,
    device: DeviceBean,
    action: (DeviceAction) -> Unit,
) {
    // The fourth argument is the revealed state. The three lambdas after it are, in order, reveal,
    // hide and delete handlers.
    SlipDeleteView(
        Modifier.height(90.dp),
        48.dp,
        16.dp,
        revealsId.contains(device.id),
        {
            // The membership check stops the same id from being added twice when reveal fires
            // again.
            if (!revealsId.contains(device.id)) {
                revealsId.add(device.id)
            }
        },
        {
            if (revealsId.contains(device.id)) {
                revealsId.remove(device.id)
            }
        },
        {
            // Delete acts only on a revealed row. The id is removed first so the row closes before
            // the confirmation dialog opens through action.
            if (revealsId.contains(device.id)) {
                revealsId.remove(device.id)
                action(DeviceAction.DeleteRobotDialogAction(device))
            }
        }
    ) {
        // The outer Box and the inner Row both apply the same shadow, white rounded background and
        // clip to a 90.dp-high card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(Color.Black, 0.05f, 12.dp, 12.dp, 4.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
        ) {
            Row(
                modifier = Modifier
                    .shadow(Color.Black, 0.05f, 12.dp, 12.dp, 4.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .height(90.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(device.product?.bigPicture ?: "")
                            .build()
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 10.dp)
                        .size(72.dp)
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart)
                    ) {
                        Text(
                            text = device.name ?: "",
                            modifier = Modifier.clickable {
                                action(DeviceAction.ClickRobotNameAction(device))
                            },
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // ownerName is inserted into the owner_share_android format string. The
                        // width is capped at 130.dp and the text is ellipsized.
                        Text(
                            text = String.format(
                                stringResource(id = R.string.owner_share_android),
                                device.ownerName
                            ),
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .widthIn(max = 130.dp),
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The device summary comes from formatDeviceInfo and is cut to one line.
                        Text(
                            text = formatDeviceInfo(LocalContext.current, device),
                            modifier = Modifier,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = "ID: ${device.id}",
                            modifier = Modifier,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Only the exact string "Accepted" shows the black badge in the top-right
                    // corner. Any other shareState, including null, shows the accept button.
                    if (device.shareState == "Accepted") {
                        Box(
                            modifier = Modifier
                                .width(88.dp)
                                .wrapContentHeight()
                                .align(Alignment.TopEnd)
                                .background(Color.Black, RoundedCornerShape(bottomStart = 12.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.share_accepted),
                                modifier = Modifier.padding(vertical = 5.dp),
                                color = Color(0xFFFCFCFC).copy(alpha = 0.8f),
                                fontSize = 12.sp
                            )
                        }
                    } else {
                        // The accept button is centred on the row's right edge and can grow from
                        // 73.dp to 100.dp to fit its label.
                        Box(
                            modifier = Modifier
                                .padding(start = 10.dp, end = 20.dp)
                                .height(24.dp)
                                .widthIn(73.dp, 100.dp)
                                .align(Alignment.CenterEnd)
                                .border(1.dp, Color(0xFFE64784), RoundedCornerShape(6.dp))
                                .clip(RoundedCornerShape(6.dp))
                                .clickable {
                                    // A missing shareToken is sent as an empty string, so the
                                    // action is still submitted.
                                    action(DeviceAction.AcceptInvitedAction(device.shareToken ?: ""))
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.msg_share_accept),
                                modifier = Modifier,
                                color = Color(0xFFE64784),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
