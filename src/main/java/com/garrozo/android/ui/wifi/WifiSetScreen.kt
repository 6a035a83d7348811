/*
 * Renders the form for adding or editing a saved Wi-Fi network. WifiSetScreen collects the view
 * model's editRecord flow and passes the current record to WiFiSetContent, which shows the SSID
 * and password fields. Each keystroke becomes a WifiAction that is sent back through submitAction,
 * so a field changes only when the view model emits an updated record. Save submits SaveAction and
 * then navigates up straight away.
 */
package com.garrozo.android.ui.wifi

import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.core.domain.WifiRecord
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.CustomTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.ShadowPasswordTextField

// Top bar actions are intentionally empty on this screen
val topBarContent: @Composable RowScope.() -> Unit = {}

val spacerContent: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier.size(64.dp)
    )
}

@Composable
fun WifiSetScreen(
    title: Int,
    viewModel: WifiViewModel,
    upPress: () -> Unit,
) {
    // Each emission of editRecord triggers a recomposition, and the fields show this state rather
    // than local state, so typing only appears once the view model updates it.
    val wifiSetState by viewModel.editRecord.collectAsState()
    // Wraps submitAction so the content composable can send actions without holding the view
    // model.
    val action: (WifiAction) -> Unit = { viewModel.submitAction(it) }
    BaseScaffold(topBar = {
        AppTopBar(
            // 1 selects the "add" title, anything else the "edit" title
            title = if (title == 1) stringResource(id = R.string.robot_wifi_add_title)
            else stringResource(
                id = R.string.robot_wifi_edit_title
            ),
            upPress = upPress,
        )
    }) {
        WiFiSetContent(
            wiFiRecord = wifiSetState,
            action = action,
            upPress = upPress,
        )

    }
}

@Composable
fun WiFiSetContent(wiFiRecord: WifiRecord, action: (WifiAction) -> Unit, upPress: () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            modifier = Modifier
                .alpha(0.6f)
                .fillMaxWidth(),
            text = stringResource(id = R.string.robot_wifi_add_notice),
            color = MaterialTheme.colors.primary,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The field does not validate input itself; it shows whatever SSID editRecord last
        // emitted.
        CustomTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(48f.dp),
            value = wiFiRecord.ssid,
            onValueChange = {
                action.invoke(WifiAction.ChangeSsidAction(it))
            },
        )
        Spacer(modifier = Modifier.height(12.dp))
        ShadowPasswordTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(48f.dp),
            value = wiFiRecord.password ?: "",
            onValueChange = {
                action.invoke(WifiAction.ChangePwdAction(it))
            },
        )

        // The weighted spacer takes all the remaining height, which pushes the save button to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // Save is enabled only when the SSID is non-empty and the password is either blank or at
        // least 8 characters long. For example, "1234567" disables it, while "12345678" or "   "
        // enables it. On click, upPress runs right after SaveAction is submitted, so the screen
        // closes without waiting for any save result.
        EurekaButton(
            Modifier
                .fillMaxWidth(), text = stringResource(R.string.robot_btn_save),
            enabled = !TextUtils.isEmpty(wiFiRecord.ssid) && (wiFiRecord.password.isBlank() || wiFiRecord.password.length >= 8), onClick = {
                action.invoke(WifiAction.SaveAction)
                upPress.invoke()
            },
            icon = {})

    }
}
