/*
 * Shows the devices the user owns as a pull-to-refresh list, where each row can be swiped open to
 * reveal a delete button, tapped to open a share screen, or have its name tapped to rename it.
 * OwnerScreen collects the view model's state and builds a single action handler. That handler
 * opens local dialogs or starts ShareActivity for some actions, then always forwards the action to
 * the model. RobotListView picks between the list, an empty placeholder, or nothing while loading.
 * OwnerRobotItem reads and updates a revealed-id list that RobotListView owns and shares across
 * all rows.
 */
package com.garrozo.android.ui.device

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.garrozo.android.ui.device.DeviceMenuAction.ChangeRobotNameAction
import com.garrozo.android.ui.device.DeviceMenuAction.ClickRobotNameAction
import com.garrozo.android.ui.device.DeviceMenuAction.DeleteRobotAction
import com.garrozo.android.ui.device.DeviceMenuAction.DeleteRobotDialogAction
import com.garrozo.android.ui.device.DeviceMenuAction.EmptyMenuAction
import com.garrozo.android.ui.device.DeviceMenuAction.ShareManagerAction
import com.garrozo.android.ui.widget.SlipDeleteView
import com.garrozo.android.ui.widget.dialog.EurekaEditTextDialog
import com.garrozo.android.ui.widget.dialog.FBIWarningDialog
import com.garrozo.android.ui.widget.shadow
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun OwnerScreen(model: OwnerViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // A back press finishes the hosting Activity outright, so the cast requires LocalContext to be
    // an Activity.
    BackHandler {
        (context as Activity).finish()
    }
    val viewState by model.state.collectAsState()
    // Each dialog keeps its target and its visibility flag in separate states, and it is drawn
    // only when the flag is true and the target is non-null.
    val (deviceBeanState, setDeviceBeanState) = remember { mutableStateOf<DeviceBean?>(null) }
    val (robotNameDialog, setRobotNameDialog) = remember { mutableStateOf(false) }
    val (deviceId2Delete, setDeviceId2Delete) = remember { mutableStateOf<String?>(null) }
    val (deleteDeviceDialog, setDeleteDeviceDialog) = remember { mutableStateOf(false) }
    // All row and refresh events pass through here, so local UI side effects happen before the
    // same action reaches the model.
    val action = { action: DeviceMenuAction ->
        when (action) {
            is ShareManagerAction -> {
                val intent = Intent(context, ShareActivity::class.java)
                // The whole DeviceBean travels under the key "obj1", so it must be Parcelable or
                // Serializable for this putExtra overload to resolve.
                intent.putExtra("obj1", action.deviceBean)
                context.startActivity(intent)
            }

            is ClickRobotNameAction -> {
                setDeviceBeanState(action.deviceBean)
                setRobotNameDialog(true)
            }

            is DeleteRobotDialogAction -> {
                setDeviceId2Delete(action.id)
                setDeleteDeviceDialog(true)
            }

            else -> {}
        }
        model.submit(action)
    }
    RobotListView(viewState, action)

    if (robotNameDialog) {
        deviceBeanState?.let {
            // The dialog starts from the current name, or "Robot" when the name is null.
            // Confirming sends the new name through the action handler, and the dialog closes
            // whether or not it was confirmed.
            EurekaEditTextDialog(
                title = stringResource(id = R.string.user_robot_list_edit_name),
                content = it.name ?: "Robot",
                errorMsg = stringResource(id = R.string.robot_edit_name_notice_empty),
                click = { isOk, newName ->
                    if (isOk) action(ChangeRobotNameAction(it, newName))
                    setRobotNameDialog(false)
                }
            )
        }
    }

    if (deleteDeviceDialog) {
        deviceId2Delete?.let {
            // Confirming hides the dialog first and then submits DeleteRobotAction straight to the
            // model, skipping the action handler. Cancelling only hides it, so nothing reaches the
            // model.
            FBIWarningDialog(
                R.drawable.ic_fbi_warning_1, 0,
                R.string.robot_edit_notice_delete, confirm = R.string.btn_title_ok,
                onCancel = {
                    setDeleteDeviceDialog(false)
                },
                onConfirm = {
                    setDeleteDeviceDialog(false)
                    model.submit(DeleteRobotAction(it))
                }
            )
        }
    }
}

@Composable
fun RobotListView(viewState: OwnerViewState, action: (DeviceMenuAction) -> Unit) {
    // The refresh indicator follows viewState.isLoading rather than local state. A pull sends
    // EmptyMenuAction, which the screen's when ignores, so it only reaches model.submit.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = viewState.isLoading),
        onRefresh = { action(EmptyMenuAction) }
    ) {
        // There are three outcomes here: a non-empty list draws rows, an empty list while not
        // loading draws the placeholder, and an empty list while loading draws nothing but the
        // refresh indicator.
        if (viewState.deviceList.isNotEmpty()) {
            // ids of the items whose delete button is currently revealed
            val revealsId = remember {
                mutableStateListOf<String>()
            }
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keying by device id keeps each row's composition tied to its device when the
                // list changes. LazyColumn requires these keys to be unique, so two devices with
                // the same id would fail.
                items(items = viewState.deviceList, key = { item -> item.id }) {
                    OwnerRobotItem(revealsId, it, action)
                }
            }
        } else if (!viewState.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_holder),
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
                    fontSize = 12.sp,
                    color = Color(0xFFA8A8A8),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun OwnerRobotItem(
    revealsId: SnapshotStateList<String>,
    device: DeviceBean,
    action: (DeviceMenuAction) -> Unit
) {
    // Whether a row is open is derived from list membership rather than held in the row, so it
    // survives scrolling and recomposition. The add and remove guards keep each id in the list at
    // most once.
    SlipDeleteView(modifier = Modifier.height(90.dp),
        widthValues = 48.dp,
        boxPaddingValues = 16.dp,
        isRevealed = revealsId.contains(device.id),
        onExpand = {
            if (!revealsId.contains(device.id)) {
                revealsId.add(device.id)
            }
        }, onCollapse = {
            if (revealsId.contains(device.id)) {
                revealsId.remove(device.id)
            }
        }, onDelete = {
            if (revealsId.contains(device.id)) {
                revealsId.remove(device.id)
                action(DeleteRobotDialogAction(device.id))
            }
        }) {
        Row(
            modifier = Modifier
                .shadow(Color.Black, 0.05f, 12.dp, 12.dp, 4.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .height(90.dp)
                .clickable(enabled = true, onClick = {
                    action(ShareManagerAction(device))
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the product's bigPicture, and an empty string is passed when the device
            // has no product.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(

                            device.product?.bigPicture ?: ""
                        )
                        .build()
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp, start = 12.dp)
                    .size(60.dp),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = device.name ?: "",
                    color = Color.Black,
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.clickable(true) {
                        action(ClickRobotNameAction(device))
                    }
                )
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = "ID: ${device.id}",
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The arrow is only a visual hint and has no click handler of its own, so a tap on it
            // falls through to the card.
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp)
                    .size(width = 12.25.dp, height = 24.dp)
            )
        }
    }
}
