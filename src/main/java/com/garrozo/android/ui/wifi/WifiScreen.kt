/*
 * Shows the user's saved Wi-Fi records as a swipe-to-delete list, shows an empty-state placeholder
 * when there are none, and shows a confirmation dialog for deletion. State comes in from the view
 * model's records and saving flows, collected as Compose state. User intent goes back out as
 * WifiAction values through submitAction. Row taps and the add button both submit a
 * ClickWifiAction and navigate to the set screen. The list key, the revealed-row tracking and the
 * delete target are all keyed by ssid, so they rely on ssids being unique.
 */
package com.garrozo.android.ui.wifi

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.core.domain.WifiRecord
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.widget.SlipDeleteView
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.wifi.WifiAction.ClickWifiAction
import com.garrozo.android.ui.wifi.WifiAction.DeleteAction
import com.garrozo.android.ui.wifi.WifiAction.DeleteRobotDialogAction

@Composable
fun WifiScreen(
    viewModel: WifiViewModel,
    naviToSet: (Int) -> Unit,
    upPress: () -> Unit
) {
    // A null value and an empty list are treated the same; both show the placeholder below.
    val records by viewModel.records.collectAsState()
    // The delete dialog is shown for as long as this flag is true, so closing the dialog depends
    // on the view model setting the flag back to false.
    val deleteDialog by viewModel.saving.collectAsState()
    // Row taps go through this wrapper so they also navigate; every other action is passed
    // straight to the view model.
    val action: (WifiAction) -> Unit = {
        if (it is ClickWifiAction) {
            // naviToSet takes the set screen title; a row tap always passes 2 (edit).
            naviToSet(2)
            viewModel.submitAction(it)
        } else {
            viewModel.submitAction(it)
        }
    }
    BaseScaffold(topBar = {
        Box(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            AppTopBar(
                title = stringResource(R.string.user_wifi),
                end = {
                    // Adding opens the set screen with a blank record and the "add" title (1).
                    Image(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = stringResource(R.string.robot_wifi_add_title),
                        modifier = Modifier.size(24.dp).clickable {
                            // This path submits before navigating, which is the reverse of the
                            // row-tap path. Its record is three empty strings.
                            viewModel.submitAction(ClickWifiAction(WifiRecord("", "", "")))
                            naviToSet(1)
                        }
                    )
                },
                upPress = upPress
            )
        }
    }) {
        // isNullOrEmpty also covers a null value from the flow, so no separate null check is
        // needed.
        if (records.isNullOrEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_holder),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 95.dp).align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    stringResource(R.string.robot_wifi_list_no_data),
                    color = colorResource(id = R.color.black_1),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp)
                )
            }
        } else {
            // ssids of the rows whose delete button is currently revealed
            val revealsId = remember { mutableStateListOf<String>() }
            // revealsId is remembered inside the non-empty branch. If the list empties and later
            // refills, the revealed set starts over empty.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp).background(
                    Color.White,
                    shape = RoundedCornerShape(12.dp)
                ).clip(RoundedCornerShape(12.dp))
            ) {
                // The ssid is the item key, and LazyColumn requires unique keys, so two records
                // with the same ssid would fail here.
                itemsIndexed(
                    records,
                    { _, item -> item.ssid }) { index, record ->
                    SlipDeleteView(
                        modifier = Modifier.height(48.dp),
                        widthValues = 48.dp,
                        isRevealed = revealsId.contains(element = record.ssid),
                        onExpand = {
                            if (!revealsId.contains(element = record.ssid)) {
                                // The contains guard keeps each ssid in the list at most once, so
                                // a single removal below is enough to clear it.
                                revealsId += record.ssid
                            }
                        },
                        onCollapse = {
                            if (revealsId.contains(element = record.ssid)) {
                                revealsId -= record.ssid
                            }
                        },
                        onDelete = {
                            if (revealsId.contains(element = record.ssid)) {
                                // The row is collapsed before the dialog action is sent. The whole
                                // delete is ignored unless the row was actually revealed, so a
                                // delete callback from a hidden button does nothing.
                                revealsId -= record.ssid
                                action(DeleteRobotDialogAction(record))
                            }
                        }
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth().height(48.dp)
                                    .clickable { action(ClickWifiAction(record)) }
                                    .padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    record.ssid,
                                    modifier = Modifier.alpha(0.9f),
                                    fontSize = 16.sp
                                )
                                // The weighted spacer takes the leftover width, which pushes the
                                // arrow to the row's end edge.
                                Spacer(Modifier.weight(1f))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_right_arrow),
                                    contentDescription = "",
                                    modifier = Modifier.size((12.25).dp, 24.dp)
                                )
                            }
                            // Dividers go only between rows. For example, with 3 records, indices
                            // 0 and 1 get a divider and index 2, the last, does not.
                            if (index < records.size - 1) {
                                EurekaDivider()
                            }
                        }
                    }
                }
            }
        }
        // The dialog is composed after the list or placeholder in the same content, so it overlays
        // whichever one is shown.
        if (deleteDialog) {
            // Whatever value the dialog passes to click is forwarded unchanged inside
            // DeleteAction; how that value is interpreted is left to the view model.
            EurekaDialog(
                title = stringResource(id = R.string.delete_wifi_dialog_title),
                content = stringResource(id = R.string.robot_wifi_action_delete_notice),
                click = { viewModel.submitAction(DeleteAction(it)) }
            )
        }

    }
}
