/*
 * Shows a screen for choosing the Wi-Fi network and entering its password before the connecting
 * step. SelectWifiScreen collects the view model's wifiInfo and passes it down to
 * WiFiSetupContent, which lays out WifiInput and NextButton. Edits travel back up through
 * callbacks into view model state, then return as new wifiInfo. The connected network is read
 * again on each resume and on a matching network-change callback. Pressing Next saves the info,
 * then either navigates at once or first asks for confirmation when the password is blank.
 */
package com.garrozo.android.ui.config.setup

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.NetWorkStatusMonitor
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.config.vm.ConfigAction
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.garrozo.android.ui.config.vm.WifiInfo
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.MCheckbox
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.widget.ShadowPasswordTextField
import com.garrozo.android.ui.widget.WifiTextField

/**
 * Holds the dialog flag and connects the view model to the layout. In startConnect, saveWifi runs
 * before the blank-password check, so the info and the save choice are stored whether or not the
 * user later confirms the dialog.
 */
@Composable
fun SelectWifiScreen(
    viewModel: DeviceConfigViewModel,
    support5g: Boolean,
    upPress: () -> Unit,
    navigateToConnecting: () -> Unit,
    help: () -> Unit,
) {
    setStatusBarColor()
    // collectAsState recomposes the screen whenever wifiInfo emits, for example after
    // queryCurrentConnectedWifi or after a password edit.
    val wifiInfo by viewModel.wifiInfo.collectAsState()

    // Set only by startConnect for a blank password, and cleared by the dialog whichever choice
    // the user makes.
    var showPop by remember {
        mutableStateOf(false)
    }
    // System back calls the same upPress as the top bar's back action.
    BackHandler(onBack = upPress)
    // Keyed on Unit, so ExitConfigAction is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.onAction(ConfigAction.ExitConfigAction)
    }
    // Each ON_RESUME, for example on returning from the system Wi-Fi settings opened by
    // openWifiSettings, re-reads the connected network so the SSID field shows any change made
    // there.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.queryCurrentConnectedWifi()
            }
            else -> {
            }
        }
    }
    // The callback receives a string, and only this one exact value triggers a re-query; any other
    // value is ignored.
    NetWorkStatusMonitor {
        if (it == "com.priralio.robot.network.changed") {
            viewModel.queryCurrentConnectedWifi()
        }
    }
    // Confirming follows the same path as a non-blank password, sending NextStepAction and then
    // navigating. Cancelling only closes the dialog and leaves the user on this screen.
    if (showPop) {
        EurekaDialog(
            title = stringResource(id = R.string.alert_title),
            content = stringResource(id = R.string.netconfig_nullWifiPassworf),
            click = { confirm ->
                if (confirm) {
                    viewModel.onAction(ConfigAction.NextStepAction)
                    navigateToConnecting.invoke()
                }
                showPop = false
            },
        )
    }
    // The context is read here during composition because startActivity runs later inside a click
    // lambda, where LocalContext cannot be read.
    val context = LocalContext.current
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                AppTopBar(
                    title = stringResource(id = R.string.netconfig_selectWiFiHint),
                    upPress = upPress,
                    end = {
                        androidx.compose.foundation.Image(painter = painterResource(id = R.drawable.ic_help),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    help.invoke()
                                })
                    }
                )
            }
        ) {
            // onPasswordChange copies the current info with the new pwd into view model state. The
            // text field then shows the change only after it comes back through wifiInfo.
            WiFiSetupContent(
                paddingValues = it,
                wifiInfo = wifiInfo,
                support5g = support5g,
                startConnect = { info, save ->
                    viewModel.saveWifi(info, save)
                    if (info.pwd.isBlank()) {
                        // A password that is empty or only whitespace counts as blank, so
                        // navigation waits for the user to confirm in the dialog.
                        showPop = true
                    } else {
                        // NextStepAction is sent before navigating, matching the order used in the
                        // dialog's confirm branch.
                        viewModel.onAction(ConfigAction.NextStepAction)
                        navigateToConnecting.invoke()
                    }
                },
                openWifiSettings = {
                    viewModel.onAction(ConfigAction.SkipAction)
                    context.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                },
                onPasswordChange = {
                    viewModel._wifiInfo.value = viewModel._wifiInfo.value.copy(pwd = it)
                }
            )
        }
    }
}

/**
 * Holds no Wi-Fi data of its own; ssid, pwd and the 5 GHz and WEP flags all come from wifiInfo.
 * The save checkbox is the only local state.
 */
@Composable
fun WiFiSetupContent(
    paddingValues: PaddingValues,
    wifiInfo: WifiInfo,
    support5g: Boolean,
    startConnect: (WifiInfo, Boolean) -> Unit,
    openWifiSettings: () -> Unit,
    onPasswordChange: (String) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        androidx.compose.foundation.Image(
            modifier = Modifier.padding(top = 22.dp),
            painter = painterResource(id = R.drawable.ic_img_open_wifi),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
        Text(
            modifier = Modifier.padding(top = 10.dp, start = 16.dp, end = 16.dp),
            text = stringResource(id = R.string.netconfig_selectWiFi_Tip),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(40.dp))

        // Starts as true, so the network is saved unless the user unticks the box. The value
        // survives recomposition but resets if this content leaves composition.
        var checkedState by remember {
            mutableStateOf(true)
        }
        WifiInput(
            ssid = wifiInfo.ssid,
            password = wifiInfo.pwd,
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            onPasswordValueChanged = { password -> onPasswordChange(password) },
            onWifiChangeClick = openWifiSettings
        )
        Spacer(modifier = Modifier.weight(1f))

        // The lambda passes the current wifiInfo and checkbox value, for example (ssid "Home", pwd
        // "", save true).
        NextButton(support5g = support5g, wifiInfo = wifiInfo, next = {
            startConnect.invoke(wifiInfo, checkedState)
        })
        Spacer(modifier = Modifier.height(44.dp))
    }
}

/**
 * Stateless: every shown value and every change goes through the caller's parameters and
 * callbacks.
 */
@Composable
fun WifiInput(
    modifier: Modifier = Modifier,
    ssid: String,
    password: String,
    checked: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit,
    onPasswordValueChanged: (String) -> Unit,
    onWifiChangeClick: () -> Unit,
) {
    Column(modifier) {
        // Typing is ignored because onValueChange does nothing. The SSID changes only when
        // upstream state changes, for example after the user switches networks through
        // onWifiSettingsClick.
        WifiTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            label = stringResource(id = R.string.netconfig_selectWiFiHint),
            value = ssid,
            textColor = Color.Unspecified,
            textSize = 16.sp,
            onValueChange = { },
            onWifiSettingsClick = onWifiChangeClick
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A controlled field: it shows the caller's password, and each keystroke is passed to
        // onPasswordValueChanged rather than stored here.
        ShadowPasswordTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            label = stringResource(id = R.string.netconfig_passwordHint),
            needRegex = false,
            value = password,
            onValueChange = onPasswordValueChanged,
        )
        Row(Modifier
            .padding(top = 12.dp, start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 24.dp), verticalAlignment = Alignment.CenterVertically) {
            // The checked state is hoisted, so the box changes only when the caller feeds the new
            // value back in.
            MCheckbox(
                modifier = Modifier.size(24.dp),
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = stringResource(id = R.string.netconfig_saveWiFiTip1),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .alpha(0.6f),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Shows at most one warning and decides whether Next can be pressed.
 */
@Composable
fun NextButton(support5g: Boolean, wifiInfo: WifiInfo, next: () -> Unit) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The 5 GHz warning takes precedence: a network that is both WEP and 5 GHz on a device
        // without 5 GHz support shows only this text. This warning does not by itself disable the
        // button.
        if (!support5g && wifiInfo.is5g) {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(id = R.string.netconfig_saveWiFiTip2),
                color = MaterialTheme.colors.primary,
                fontSize = 12.sp
            )
        } else if (wifiInfo.isWep) {
            // Unlike the 5 GHz warning, WEP also disables Next through enableNext.
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                text = stringResource(id = R.string.wifi_alert_wep),
                color = MaterialTheme.colors.primary,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // A blank password is allowed; otherwise it needs at least 8 characters
        val enableNext =
            !wifiInfo.isWep && wifiInfo.ssid.isNotBlank() && (wifiInfo.pwd.isBlank() || wifiInfo.pwd.length >= 8)

        // With ssid "Home" and no WEP: pwd "" gives enabled, "abc" (3 characters) gives disabled,
        // and "abcdefgh" (8 characters) gives enabled. "   " is blank, so it is allowed. Any WEP
        // network or a blank ssid gives disabled.
        EurekaButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = enableNext,
            text = stringResource(R.string.robot_btn_next),
            onClick = next
        )
    }
}
