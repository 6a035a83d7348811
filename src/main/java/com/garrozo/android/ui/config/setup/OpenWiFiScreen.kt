/*
 * Shows a screen that asks the user to turn on Wi-Fi and moves on to configuration once Wi-Fi is
 * on. A resume check and a Wi-Fi state broadcast receiver each send WifiEnabled into the view
 * model's eventChannel. A LaunchedEffect collects the view model's eventFlow and calls
 * navigateToConfig on that event. The button only runs openWiFi, so leaving the screen depends on
 * one of those checks noticing the change.
 */
package com.garrozo.android.ui.config.setup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.SystemBroadcastReceiver
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.config.vm.setup.OpenViewModel
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton
import wifi.OpenWiFiEvent

/**
 * 打开wifi 页面
 */
@Composable
fun OpenWiFiScreen(
    viewModel: OpenViewModel = hiltViewModel(),
    openWiFi: () -> Unit,
    navigateToConfig: () -> Unit,
    upPress: () -> Unit
) {
    setSystemBarsColor()
    // Checking on each resume also catches Wi-Fi that was already on, or was turned on elsewhere,
    // when the user comes back to this screen.
    OnLifecycleEvent { owner, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            if (viewModel.wifiManager.isWifiEnabled) {
                // trySend does not suspend; if the channel cannot take the event, the result is
                // ignored and the event is lost.
                viewModel.eventChannel.trySend(OpenWiFiEvent.WifiEnabled)
            }
        }
    }
    // 检查 wifi 状态
    SystemBroadcastReceiver(listOf("android.net.wifi.WIFI_STATE_CHANGED")) {
        // A null intent fails this check and is ignored.
        if (it?.action == "android.net.wifi.WIFI_STATE_CHANGED") {
            // 判断wifi状态是否为3(开启)
            // 判断wifi当前状态
            val state = it.getIntExtra("wifi_state", 0)
            // A missing extra reads as 0, which fails this test, so only broadcasts carrying that
            // state go on.
            if (state == 3) {
                // The manager is asked again, so the broadcast alone does not trigger navigation.
                if (viewModel.wifiManager.isWifiEnabled) {
                    viewModel.eventChannel.trySend(OpenWiFiEvent.WifiEnabled)
                }
            }
        }
    }
    // 返回键处理
    BackHandler(onBack = upPress)
    // Collect the side effect from the ViewModel
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once and is not restarted by recomposition; every
        // event other than WifiEnabled is ignored.
        viewModel.eventFlow.collect {
            if (it == OpenWiFiEvent.WifiEnabled) {
                navigateToConfig()
            }
        }
    }
    BaseScaffold(topBar = {
        AppTopBar(title = stringResource(R.string.robot_select_wifi_title), upPress = upPress)
    }, content = {
        val columnModifier = Modifier.fillMaxSize()
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val str = stringResource(R.string.robot_select_wifi_notice_2_4g)
            val baseStyle = 14.sp
            val noticeModifier = Modifier.padding(top = 10.dp)
            Text(
                text = str, modifier = noticeModifier.padding(
                    horizontal = 16.dp
                ), fontSize = baseStyle
            )
            val imageModifier = Modifier.padding(top = 28.dp)
            Image(
                painterResource(R.drawable.ic_img_open_wifi),
                contentDescription = "",
                modifier = imageModifier,
                contentScale = ContentScale.Crop
            )
            // The weighted spacer takes all leftover height, pushing the button and the gap below
            // it to the bottom of the column.
            Spacer(Modifier.weight(1f))
            val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            val text = stringResource(R.string.robot_select_wifi_ssid_placeholder)
            EurekaButton(
                modifier = buttonModifier,
                enabled = true,
                text = text,
                onClick = { openWiFi() },
            )
            // Leaves a fixed gap under the button so it does not sit against the bottom edge.
            progressIndicator()
        }
    })
}
