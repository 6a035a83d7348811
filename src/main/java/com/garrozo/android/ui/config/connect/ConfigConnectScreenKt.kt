/*
 * Builds the Compose screens for the device network-setup flow. ConfigConnectScreen collects
 * configState from DeviceConfigViewModel and shows one of four views: Wi-Fi access-point tips, a
 * countdown with step progress, a failure view, or a success view with a rename field. In
 * non-Bluetooth mode, while the state is ConnectRobotAp, both ON_RESUME and one network-change
 * message call queryRobotApConnect. StepListView always draws the same three steps: Transfer,
 * Connect and Bind. It works out each step's look by comparing the current step number with the
 * step's own number and checking whether the step has an error text, using isStepFailed,
 * isStepConnected and getStepText. A back press leaves at once in the Failure state; in every
 * other state it opens a confirmation dialog.
 */
package com.garrozo.android.ui.config.connect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.NetWorkStatusMonitor
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.config.vm.ConfigAction
import com.garrozo.android.ui.config.vm.ConfigState
import com.garrozo.android.ui.config.vm.ConfigStepEnum
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.garrozo.android.ui.config.vm.connect.ConfigViewState
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.CustomTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Shows the access-point guide: an illustration, the network name and password text to type, and a
 * button to system Wi-Fi settings. The lint suppression is needed because the Scaffold content
 * lambda ignores its padding argument.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ApWifiTipsScreen(
    modelBean: Product
) {
    // The up arrow casts this context to Activity and finishes it, so this composable expects to
    // be hosted directly by an Activity.
    val context = LocalContext.current

    // Status-bar inset padding keeps the top bar below the system status bar.
    Scaffold(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            AppTopBar(title = "", upPress = { (context as Activity).finish() })
        },
        content = {
            val context = LocalContext.current
            if (modelBean == null) {
                (context as Activity).finish()
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The illustration depends on the product's ssidPre: a value such as "b8…" selects
                // the b8 guide drawable, and any other prefix gets the generic guide.
                Image(
                    painter = if (modelBean.ssidPre.startsWith("b8")) {
                        painterResource(id = R.drawable.robot_b8_connect_guide_wifi)
                    } else {
                        painterResource(id = R.drawable.robot_connect_guide_wifi)
                    },
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                // Explanatory tip text, padded 28dp at the sides with 40dp below to separate it
                // from the credential rows.
                Row(
                    modifier = Modifier.padding(start = 28.dp, top = 20.dp, end = 28.dp, bottom = 40.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.netconfig_ap_tips),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Network-name row: a Wi-Fi icon followed by fixed bold text.
                Row(
                    modifier = Modifier.padding(start = 28.dp, end = 28.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tips_wifi_black),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(14.dp))
                    // This literal is shown as typed; it is not read from modelBean.
                    Text(
                        text = "robot_xxxx",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Second credential row, shown next to the password icon and laid out the same way
                // as the network-name row.
                Row(
                    modifier = Modifier.padding(start = 28.dp, end = 28.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tips_pwd_black),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(14.dp))
                    // Fixed text shown beside the password icon; nothing in this file passes the
                    // value to any connection call.
                    Text(
                        text = "12345678",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Grey notice under the credentials, centered, with the same 28dp side padding as
                // the rows above.
                Row(
                    modifier = Modifier.padding(start = 28.dp, top = 16.dp, end = 28.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.netconfig_ap_notice_password_null),
                        color = ComposeColor(0xFF8D8D8D),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // The weighted spacer takes up all leftover height, which pins the connect button
                // near the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // Connecting is done by the user in system Wi-Fi settings, which this button opens;
                // on resume the network is checked again.
                EurekaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    enabled = true,
                    text = stringResource(id = R.string.netconfig_ap_connect),
                    onClick = OpenWifiSettingsAction(context)
                )
                // Leaves 44dp of bottom margin under the button.
                Spacer(modifier = Modifier.height(44.dp))
            }

        }
    )


}

/**
 * Entry screen of the setup flow. It starts or resumes the config process, reacts to lifecycle and
 * network events, routes by configState, and handles back navigation. Navigation is done through
 * the callbacks passed in; this function does none itself.
 */
@Composable
fun ConfigConnectScreen(
    viewModel: DeviceConfigViewModel,
    modelBean: Product,
    isBtConfig: Boolean,
    upPress: () -> Unit,
    retry: () -> Unit,
    tryApConfig: () -> Unit,
    navigateHome: () -> Unit,
    navigateHelp: (productId: String, errorCode: String) -> Unit,
) {
    setSystemBarsColor()
    //状态监听注入
    val configState by viewModel.configState.collectAsState()
    // Coroutines launched from this scope run queries and dialog updates. The scope is tied to the
    // composition and is cancelled when the screen leaves it.
    val coroutineScope = rememberCoroutineScope()

    // On every resume the AP connection is queried again, but only in non-Bluetooth mode and only
    // while the state is still ConnectRobotAp. All other lifecycle events are ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!isBtConfig && configState is ConfigState.ConnectRobotAp) {
                    coroutineScope.launch {
                        viewModel.queryRobotApConnect()

                    }
                }
            }
            else -> {

            }
        }
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. It sends
    // StartConfigAction unless the state already is ConnectRobotAp or ConfigInit. For example,
    // entering with a Failure or Success state starts a new run, while entering in ConnectRobotAp
    // leaves the current AP flow as it is.
    LaunchedEffect(Unit) {
        Logger.d("ConfigConnect isBtConfig $isBtConfig")
        if (configState !is ConfigState.ConnectRobotAp && configState !is ConfigState.ConfigInit)
            viewModel.onAction(ConfigAction.StartConfigAction(isBtConfig))

    }

    // The monitor is composed only while this condition holds. Once the state moves past
    // ConnectRobotAp, or in Bluetooth mode, the monitor is left out of composition and no longer
    // calls back.
    if (!isBtConfig && configState is ConfigState.ConnectRobotAp) {
        Logger.d("ap配网检测网络变化")
        NetWorkStatusMonitor { msg: String? ->
            Logger.i("config connect screen, network: $msg")
            // Only this exact message text triggers a new AP query; any other network message is
            // just logged.
            if (msg == "com.priralio.robot.network.changed") {
                coroutineScope.launch { viewModel.queryRobotApConnect() }

            }
        }
    }


    // Controls the cancel-confirmation dialog. remember keeps it across recompositions but not
    // across recreation of the Activity.
    var backDialog by remember {
        mutableStateOf(false)
    }
    // Intercepts system back. From the Failure view it leaves at once through upPress; in any
    // other state it asks for confirmation first, so a running setup is not dropped by accident.
    BackHandler {
        if (configState is ConfigState.Failure) {
            upPress()
        } else {
            backDialog = true
        }

    }

    //声明配网成功事件
    if (viewModel.refreshRequired.collectAsState().value) {
        // When the view model raises refreshRequired, this composition passes control to
        // navigateHome.
        navigateHome()
    }
    // renaming is true while a device-name change is in progress. During that time a loading
    // dialog is drawn over whichever step view is shown.
    val showLoading by viewModel.renaming.collectAsState()
    if (showLoading) {
        LoadingDialog()
    }
    //配网状态监听
    Box(modifier = Modifier.fillMaxSize()) {
        // Binding the state to curStep allows smart casts in each branch. States with no branch
        // here, such as ConfigInit, leave the Box empty.
        when (val curStep = configState) {
            is ConfigState.ConnectRobotAp -> {
                ApWifiTipsScreen(modelBean)
            }
            is ConfigState.Configing -> {
                // countDown is collected only inside this branch, so other states do not subscribe
                // to it. ConfigViewState.countDownTime is passed in as the timeout.
                val countDown by viewModel.countDown.collectAsState()
                // The in-screen up arrow opens the same confirmation dialog as the system back
                // press.
                ConnectView(curStep.step, countDown, ConfigViewState.countDownTime) {
                    backDialog = true
                }
            }
            is ConfigState.Failure -> {
                // Each callback sends view-model actions before navigating. Retry sends
                // ResetAction and then calls retry. Try-AP sends StopConfigAction and then calls
                // tryApConfig. Help sends FinishAction, then BackAction, then opens help with the
                // product id and the failed step's error code.
                ConfigFailureView(
                    value = curStep,
                    retry = {
                        viewModel.onAction(ConfigAction.ResetAction)
                        retry()
                    },
                    startApConfig = {
                        viewModel.onAction(ConfigAction.StopConfigAction)
                        tryApConfig()
                    },
                    startConfigHelp = {
                        viewModel.onAction(ConfigAction.FinishAction)
                        viewModel.onAction(ConfigAction.BackAction)
                        navigateHelp(viewModel.product.id, it)
                    },
                    upPress = upPress
                )
            }
            is ConfigState.Success -> {
                // Saving a name sends ConnectAction first and then asks the view model to rename
                // the device using its id and the entered name.
                ConfigSuccessView(curStep) { id, name ->
                    viewModel.onAction(ConfigAction.ConnectAction)
                    viewModel.modifyDeviceName(id, name)
                }
            }
            else -> {
            }
        }
    }
    //返回弹窗
    if (backDialog) {
        // The dialog's click reports a boolean. Either answer hides the dialog, and only a
        // confirmed answer leaves the flow through upPress.
        EurekaDialog(
            title = stringResource(R.string.alert_title),
            content = stringResource(R.string.robot_networking_notice_cancel),
            rightValue = stringResource(id = R.string.robot_networking_action_determine),
            click = { confirmed ->
                coroutineScope.launch {
                    // Clearing the flag first removes the dialog before any navigation happens.
                    backDialog = false

                    if (confirmed) {
                        upPress()
                    }
                }
            })
    }


}

/**
 * Failure layout: a Box stacks a scrolling column, holding the header and the step list, under a
 * second full-size column that places the action buttons at the bottom. The retry, AP and help
 * callbacks are optional; a null one makes its control do nothing.
 */
@Composable
fun ConfigFailureView(
    value: ConfigState.Failure,
    retry: (() -> Unit)? = null,
    startApConfig: (() -> Unit)? = null,
    startConfigHelp: ((String) -> Unit)? = null,
    upPress: () -> Unit,
) {
    BaseScaffold(topBar = { AppTopBar(title = "", upPress = upPress) }, content = {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Box(contentAlignment = Alignment.Center) {
                    // A 120dp circle in the theme's primary color, with the 60dp exclamation image
                    // centered on top of it.
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .background(MaterialTheme.colors.primary, CircleShape)
                    )
                    Image(
                        painterResource(id = R.drawable.exclamation_mark),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Failure caption, held to a fixed 40dp height so the layout below does not shift.
                Text(
                    text = stringResource(id = R.string.netconfig_addFailed),
                    modifier = Modifier
                        .padding(horizontal = 28.dp)
                        .height(40.dp),
                    color = ComposeColor.Black.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(32.dp))

                // Only the step that actually failed receives the failure code. The other steps
                // get an empty error, so they render as checked, connected or pending according to
                // their position relative to value.step.
                val curStep = value.step

                // Example: if value.step equals the Connect step's number and value.code is "E12",
                // connect.error is "E12" while transfer.error and bind.error are "".
                val transfer = ConfigStepItem(
                    ConfigStepEnum.Transfer,
                    if (curStep == ConfigStepEnum.Transfer.step) value.code else ""
                )
                val connect = ConfigStepItem(
                    ConfigStepEnum.Connect,
                    if (curStep == ConfigStepEnum.Connect.step) value.code else ""
                )

                val bind = ConfigStepItem(
                    ConfigStepEnum.Bind,
                    if (curStep == ConfigStepEnum.Bind.step) value.code else ""
                )

                // Tapping the failed step's help text passes that step's error code to
                // startConfigHelp.
                StepListView(
                    step = value.step,
                    transfer = transfer,
                    connect = connect,
                    bind = bind
                ) {
                    startConfigHelp?.invoke(it)
                }
                // The 150dp spacer at the end of the scroll lets the list scroll clear of the
                // buttons overlaid by the second column.
                Spacer(modifier = Modifier.height(150.dp))
                // A zero-size spacer padded by the navigation-bar inset adds exactly the height of
                // that bar.
                Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars))
            }

            // Drawn after the scroll column, so this column sits on top. The weighted spacer
            // pushes its buttons down to the bottom edge.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))

                // In Bluetooth mode the main button is labelled "try other ways" and otherwise
                // "retry". In both cases it calls startApConfig.
                EurekaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    enabled = true,
                    text = if (value.btConfig) {
                        stringResource(id = R.string.robot_config_try_other_ways)
                    } else {
                        stringResource(id = R.string.netconfig_discoverRetry)
                    },
                    onClick = { startApConfig?.invoke() }
                )

                // Only Bluetooth failures show a separate text link that calls retry, since there
                // the main button is used for the AP fallback.
                if (value.btConfig) {
                    Spacer(modifier = Modifier.height(17.dp))
                    Text(
                        text = stringResource(id = R.string.netconfig_discoverRetry),
                        modifier = Modifier.clickable { retry?.invoke() },
                        color = colorResource(id = R.color.black_1),
                        fontSize = 16.sp
                    )
                }

                Spacer(modifier = Modifier.height(44.dp))
                Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars))
            }
        }
    })
}

/**
 * Success layout: lets the user edit the device name and save it through modifyName. The top bar's
 * up action is an empty lambda, so tapping it does nothing on this view.
 */
@Composable
fun ConfigSuccessView(
    value: ConfigState.Success,
    modifyName: (id: String, name: String) -> Unit,
) {
    BaseScaffold(topBar =
    {
        AppTopBar(
            title = "",
            upPress = {})
    }, content = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Box(contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(120.dp)
                        .background(MaterialTheme.colors.primary, CircleShape)
                )
                Image(
                    painter = painterResource(id = R.drawable.success),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.netconfig_addSuccess),
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .height(40.dp),
                color = ComposeColor.Black.copy(alpha = 0.6f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(28.dp))
            // The starting value is value.deviceName. remember has no key, so a later Success with
            // another name does not reset what the user has typed.
            var name by remember {
                mutableStateOf(value.deviceName)
            }
            // Typing updates the local name. The field's action sends the text it receives,
            // together with value.deviceId, to modifyName.
            CustomTextField(
                modifier = Modifier.padding(horizontal = 16.dp),
                label = stringResource(id = R.string.user_robot_list_edit_name),
                value = name,
                textSize = 16.sp,
                onValueChange = { name = it },
                action = { modifyName(value.deviceId, it) })

            Spacer(modifier = Modifier.weight(1f))

            // Disabled while the name is empty; TextUtils.isEmpty is true for both null and "".
            // When pressed, it sends the current local name.
            EurekaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                enabled = !TextUtils.isEmpty(name),
                text = stringResource(id = R.string.robot_btn_save),
                onClick = { modifyName(value.deviceId, name) }
            )

            Spacer(modifier = Modifier.height(44.dp))
            Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars))
        }
    })


}

/**
 * In-progress layout: the remaining countdown is shown as a large number inside a circle, with
 * rotating tips below it and the three-step list.
 */
@Composable
fun ConnectView(
    step: Int,
    countDown: Int,
    configTimeout: Int,
    upPress: () -> Unit
) {
    BaseScaffold(
        topBar = { AppTopBar(title = stringResource(R.string.netconfig_title), upPress = upPress) },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Box(contentAlignment = Alignment.Center) {
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .background(MaterialTheme.colors.primary, CircleShape)
                    )
                    Text(
                        text = countDown.toString(),
                        color = ComposeColor.Gray,
                        fontSize = 46.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                TipText()
                Spacer(modifier = Modifier.height(36.dp))
                // During progress every step gets an empty error, so none can show as failed.
                // Checked, connected and pending states come from step alone.
                StepListView(
                    step = step,
                    transfer = ConfigStepItem(ConfigStepEnum.Transfer, ""),
                    connect = ConfigStepItem(ConfigStepEnum.Connect, ""),
                    bind = ConfigStepItem(ConfigStepEnum.Bind, "")
                )
            }
        }
    )
}

/**
 * One step's text block: a one-line title and a one-line subtitle. When isHelp is true, the
 * subtitle turns pink, becomes clickable, and is followed by a clickable help icon. Both clickable
 * parts call startConfigHelp.
 */
@Composable
fun StepContent(
    modifier: Modifier,
    title: String,
    subTitle: String,
    isHelp: Boolean,
    startConfigHelp: (() -> Unit)? = null
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            fontSize = 14.sp,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Pink marks a failed step that has help available; every other subtitle is drawn in
            // 60% black.
            val subColor = if (isHelp) {
                ComposeColor(0xFFE64784)
            } else {
                ComposeColor.Black.copy(alpha = 0.6f)
            }
            Text(
                text = subTitle,
                modifier = if (isHelp) {
                    // Without help, a plain Modifier is used, so the subtitle does not react to
                    // taps.
                    Modifier.clickable { startConfigHelp?.invoke() }
                } else {
                    Modifier
                },
                color = subColor,
                fontSize = 12.sp,
                maxLines = 1
            )
            if (isHelp) {
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_help),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .clickable { startConfigHelp?.invoke() }
                )
            }
        }
    }
}


/**
 * Draws three steps down the screen with ConstraintLayout. Each step has a status point and a text
 * block, and two 1dp lines join the points. Status is decided by the step-number comparisons in
 * isStepFailed and isStepConnected, plus whether each item's error is empty.
 */
@Composable
fun StepListView(
    step: Int,
    transfer: ConfigStepItem,
    connect: ConfigStepItem,
    bind: ConfigStepItem,
    startConfigHelp: ((String) -> Unit)? = null
) {
    val context = LocalContext.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 60.dp)
            .wrapContentHeight()
    ) {
        // Eight references in total: three points, three text blocks and two connector lines.
        val (point1, content1, view2) = createRefs()
        val (point2, content2, view3) = createRefs()
        val (point3, content3) = createRefs()

        // A point shows a check once step has reached its number and its error is empty. Example:
        // with step equal to transfer's number and no error, the point is checked, but getStepText
        // still shows the time estimate, because isStepConnected needs step to be strictly
        // greater.
        StepPoint(
            modifier = Modifier.constrainAs(point1) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            isChecked = step >= transfer.index.step && transfer.error.isEmpty(),
            isError = isStepFailed(transfer, step),
            color = ComposeColor(0xFF9766FF)
        )
        StepContent(
            modifier = Modifier.constrainAs(content1) {
                start.linkTo(point1.end, margin = 8.dp)
                top.linkTo(point1.top)
            },
            title = context.getString(transfer.index.title),
            subTitle = getStepText(
                item = transfer,
                context = context,
                step = step
            ),
            isHelp = isStepFailed(
                item = transfer,
                step = step
            )
        ) {
            // This step's error code goes to the help callback; for a step that has not failed the
            // code is "" and the subtitle is not clickable.
            startConfigHelp?.invoke(transfer.error)
        }

        // Connector line: linking both start and end to point1 centers the 1dp line under it, and
        // fillToConstraints stretches it from point1's bottom to point2's top.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .background(color = ComposeColor(0xFF9766FF))
                .constrainAs(view2) {
                    top.linkTo(point1.bottom)
                    bottom.linkTo(point2.top)
                    start.linkTo(point1.start)
                    end.linkTo(point1.end)
                    height = Dimension.fillToConstraints
                }
        )

        // point2 hangs 24dp below content1, not below point1, so the gap between rows follows the
        // height of the text block.
        StepPoint(
            modifier = Modifier.constrainAs(point2) {
                top.linkTo(content1.bottom, margin = 24.dp)
                start.linkTo(parent.start)
            },
            isChecked = step >= connect.index.step && connect.error.isEmpty(),
            isError = isStepFailed(connect, step),
            color = ComposeColor(0xFFAE93E0)
        )
        StepContent(
            modifier = Modifier.constrainAs(content2) {
                start.linkTo(point2.end, margin = 8.dp)
                top.linkTo(point2.top)
            },
            title = context.getString(connect.index.title),
            subTitle = getStepText(
                item = connect,
                context = context,
                step = step
            ),
            isHelp = isStepFailed(
                item = connect,
                step = step
            )
        ) {
            startConfigHelp?.invoke(connect.error)
        }

        // Second connector, built the same way and running from point2 down to point3.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .background(color = ComposeColor(0xFF9766FF))
                .constrainAs(view3) {
                    top.linkTo(point2.bottom)
                    bottom.linkTo(point3.top)
                    start.linkTo(point2.start)
                    end.linkTo(point2.end)
                    height = Dimension.fillToConstraints
                }
        )

        // Last step, placed below content2. Its pending dot is grey, unlike the two purple dots
        // above it.
        StepPoint(
            modifier = Modifier.constrainAs(point3) {
                top.linkTo(content2.bottom, margin = 24.dp)
                start.linkTo(parent.start)
            },
            isChecked = step >= bind.index.step && bind.error.isEmpty(),
            isError = isStepFailed(bind, step),
            color = ComposeColor(0xFFC4C4C4)
        )
        StepContent(
            modifier = Modifier.constrainAs(content3) {
                start.linkTo(point3.end, margin = 8.dp)
                top.linkTo(point3.top)
            },
            title = context.getString(bind.index.title),
            subTitle = getStepText(
                item = bind,
                context = context,
                step = step
            ),
            isHelp = isStepFailed(
                item = bind,
                step = step
            )
        ) {
            startConfigHelp?.invoke(bind.error)
        }
    }
}

/**
 * Picks one of three looks for a step marker, with checked taking priority over error. Coming from
 * StepListView the two never clash, because checked requires an empty error and error requires a
 * non-empty one. Otherwise it draws an 18dp filled circle in the given color.
 */
@Composable
fun StepPoint(
    modifier: Modifier,
    isChecked: Boolean,
    isError: Boolean,
    color: ComposeColor,
) {
    when {
        isChecked -> {
            Image(
                painterResource(id = R.drawable.ic_checked),
                contentDescription = "",
                modifier = modifier.size(18.dp)
            )
        }
        isError -> {
            Image(
                painterResource(id = R.drawable.ic_error),
                contentDescription = "",
                modifier = modifier.size(18.dp)
            )
        }
        else -> {
            Box(modifier = modifier
                .size(18.dp)
                .clip(shape = CircleShape)
                .background(color))
        }
    }
}


@Composable
fun TipText() {
    // The modulo in the loop below relies on this array holding exactly three tips.
    val tips = arrayOf(
        R.string.netconfig_connectingTip1,
        R.string.netconfig_connectingTip2,
        R.string.netconfig_connectingTip3,
    )
    // i is held in remembered state, so the tip index survives recomposition.
    val i = remember {
        mutableStateOf(0)
    }
    // Rotates through the three tips
    LaunchedEffect(i) {
        while (true) {
            delay(3000L)
            // Moves to the next tip every 3 seconds, wrapping around: 0, 1, 2, 0, and so on.
            i.value = (i.value + 1) % 3
        }
    }
    Text(
        text = stringResource(tips[i.value]),
        modifier = Modifier
            .padding(horizontal = 28.dp)
            .height(40.dp),
        color = ComposeColor.Black.copy(alpha = 0.6f),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Picks a subtitle by checking failure first, then success, then falling back to the time
 * estimate. Example with step = 2: an item numbered 2 with error "E5" gives the failed text
 * followed by "(E5)"; an item numbered 1 with no error gives the success text; an item numbered 3
 * gives the estimate, with its timeInSeconds inserted into the string resource.
 */
fun getStepText(
    item: ConfigStepItem,
    context: Context,
    step: Int
): String {
    return if (isStepFailed(item, step)) {
        context.getString(R.string.netconfig_connectFailed) + "(" + item.error + ")"
    } else if (isStepConnected(item, step)) {
        context.getString(R.string.netconfig_connectSuccess)
    } else {
        context.getString(
            R.string.netconfig_connectTimeEstimate_android,
            item.index.timeInSeconds.toString()
        )
    }
}

//步骤是否失败
fun isStepFailed(item: ConfigStepItem, step: Int): Boolean {
    // A step counts as failed once step has reached or passed its number and it carries an error;
    // an empty error never counts as failed.
    return step >= item.index.step && item.error.isNotEmpty()
}

//步骤是否已经成功
fun isStepConnected(item: ConfigStepItem, step: Int): Boolean {
    // Strictly greater than: the step currently running is not shown as connected until step moves
    // past it.
    return step > item.index.step && item.error.isEmpty()
}
