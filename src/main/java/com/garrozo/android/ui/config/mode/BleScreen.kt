/*
 * Builds the Bluetooth discovery screen for adding a product. It collects scan results, an idle
 * flag, a product list and a loading flag from ModeViewModel. It checks four prerequisites: GPS,
 * Bluetooth, location permission and, on Android 12 and later, Bluetooth scan permission. Once all
 * of them hold, it dispatches ModeAction.StartScan. A modal bottom sheet lists the prerequisites
 * with buttons that go to settings or permission requests, and requestPermission uses a
 * per-permission preference flag to choose between the system dialog and the app's settings page.
 * AddRobotView lays out a two-column grid: a status or device section, then product cards that
 * lead to a guide.
 */
package com.garrozo.android.ui.config.mode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.R
import com.garrozo.android.ui.SpUtils
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import com.garrozo.android.ui.config.vm.mode.rememberBleEnabled
import com.garrozo.android.ui.config.vm.mode.rememberBleScanPermission
import com.garrozo.android.ui.config.vm.mode.rememberGpsEnabled
import com.garrozo.android.ui.config.vm.mode.rememberLocationPermission
import com.garrozo.android.ui.findActivity
import com.garrozo.android.ui.isGranted
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton
import kotlinx.coroutines.launch
import logging.Logger
import com.garrozo.android.ui.PermissionUtils
import com.garrozo.android.ui.shouldShowRationale
import androidx.compose.material.CircularProgressIndicator

/**
 * Root composable. It turns view-model flows and system checks into state, decides whether
 * scanning may start, and wraps a scaffold in the permission sheet. The scaffold's body comes from
 * BleScreenRefreshContent, which receives every piece of state plus the sheet state and coroutine
 * scope.
 */
@SuppressLint("MissingPermission")
@Composable
fun BleScreen(
    viewModel: ModeViewModel,
    spUtils: SpUtils,
    action: (ModeAction) -> Unit,
    nav2Guide: (Product) -> Unit,
    upPress: () -> Unit
) {
    // The initial values cover the time before the first emission: an empty device list and no
    // products.
    val bleDeviceState = viewModel.scanDeviceList.collectAsStateWithLifecycle(initialValue = listOf())
    // Starting at false means a fresh screen is never treated as an empty scan result before the
    // view model reports one.
    val showEmpty = viewModel.scanIdle.collectAsStateWithLifecycle(initialValue = false)
    val state = viewModel.productList.collectAsStateWithLifecycle(initialValue = listOf())
    // The no-argument collectAsState only exists for StateFlow, so loading always has a current
    // value and needs no initial one.
    val isLoading = viewModel.loading.collectAsState()

    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move only between hidden and fully expanded.
    val sheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val gpsEnabled = rememberGpsEnabled()
    val bleEnabled = rememberBleEnabled()
    val permissionEnabled = rememberLocationPermission()
    // BLUETOOTH_SCAN is a runtime permission only from Android 12 (S). On older releases it counts
    // as granted, and rememberBleScanPermission is never called. The SDK level does not change at
    // runtime, so this branch stays the same across recompositions.
    val bleScanPermissionEnabled =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) rememberBleScanPermission() else true
    // All four must be true. For example, GPS off with the rest granted gives false, and the else
    // branch runs instead of the scan.
    val checkFlag =
        gpsEnabled && bleEnabled && permissionEnabled && bleScanPermissionEnabled
    Logger.instance.debug("scanning prerequisite checks: $gpsEnabled, $bleEnabled, $permissionEnabled, $bleScanPermissionEnabled")
    // This LaunchedEffect lives only while the branch is in composition. If a prerequisite is lost
    // and later restored, the effect leaves and re-enters composition, so StartScan is dispatched
    // again.
    if (checkFlag) {
        //蓝牙扫描必要条件都已经ok了
        // Nothing is left to grant: the permission sheet, opened from the no-permission view,
        // closes and the scan starts.
        LaunchedEffect(Unit) {
            // Hiding runs in its own coroutine on the remembered scope, so handleAction below is
            // dispatched without waiting for it.
            scope.launch {
                hideBottomSheet(sheetState)
            }
            viewModel.handleAction(ModeAction.StartScan)
        }
    } else {
        // Keyed on sheetState, so it runs when this branch enters composition. The sheet is hidden
        // each time the prerequisites stop being met, not only on first display.
        LaunchedEffect(sheetState, block = {
            scope.launch {
                hideBottomSheet(sheetState)
            }
        })
    }
    // Captured once so the settings and permission handlers below can start activities and find
    // the hosting Activity.
    val context = LocalContext.current
    val shape = RoundedCornerShape(topStart = 23.dp, topEnd = 23.dp)
    // The sheet body is the prerequisite list. ToggleBleScan is built and invoked at click time
    // inside its lambda. The location, location-permission and scan-permission handlers are built
    // from context and spUtils during composition. The trailing lambda is the close action, which
    // hides the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            PermissionListView(bleEnabled = bleEnabled, gpsEnabled = gpsEnabled,
                permissionEnabled = permissionEnabled,
                bleScanPermissionEnabled = bleScanPermissionEnabled, onBluetoothClick = {
                ToggleBleScan(bleScanPermissionEnabled, context, spUtils)()
            }, onLocationClick = OpenLocationSettings(context), onAccessLocationClick = RequestLocationPermission(spUtils, context),
                onBluetoothScanClick = RequestBlePermission(spUtils, context)) {
                scope.launch {
                    hideBottomSheet(sheetState)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = shape
    ) {
        // BleScreenRefreshContent returns a composable that is invoked straight away, so the
        // scaffold body is recomposed from the same state objects the sheet uses.
        BaseScaffold(backgroundColor = MaterialTheme.colors.background, topBar = {
            BleTopBar(upPress = upPress, action = action)
        }, content = {
            BleScreenRefreshContent(isLoading, viewModel, state, bleDeviceState,
                gpsEnabled, bleEnabled, permissionEnabled, bleScanPermissionEnabled, showEmpty, nav2Guide, scope, sheetState, action)()
        })
    }
}

/**
 * One prerequisite row: icon, label and a button. The button works inversely to the flag. When
 * enabled is true the button is disabled and shows buttonEnabledRes; when false it is clickable
 * and shows buttonDisableRes.
 */
@Composable
fun PermissionItemView(
    iconRes: Int,
    textRes: Int,
    buttonEnabledRes: Int,
    buttonDisableRes: Int,
    enabled: Boolean,
    action: () -> Unit
) {
    Row(
        modifier = Modifier
            .heightIn(min = 55.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
        Spacer(modifier = Modifier.size(4.dp))
        // Weight 1 makes the label take all leftover width, which pushes the button to the row's
        // end.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.weight(1.0f),
            color = Color.Unspecified,
            fontSize = 14.sp
        )
        // For example, with Bluetooth already on, the row shows the "opened" string on a disabled
        // button, so action cannot fire again.
        EurekaButton(modifier = Modifier
            .defaultMinSize(minWidth = 108.dp)
            .height(32.dp), enabled = !enabled, text = stringResource(
            id = if (enabled) buttonEnabledRes else buttonDisableRes
        ), textSize = 12.sp, onClick = action)
    }
}



/**
 * 蓝牙权限申请
 */
@Composable
fun BleNoPermissionView(action: () -> Unit) {
    // Shown in place of the scan results when permission is missing. The button is always enabled
    // and simply forwards to action.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图标
        Image(
            painter = painterResource(id = R.drawable.ic_empty_holder),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 60.dp)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = stringResource(R.string.permission_ble_tips),
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .padding(top = 6.dp, bottom = 10.dp)
                .fillMaxWidth(),
            color = Color(0xFFA8A8A8),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // The minimum width of 108dp and height of 32dp match the buttons in the permission rows.
        EurekaButton(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .defaultMinSize(minWidth = 108.dp)
                .height(32.dp), enabled = true, text = stringResource(id = R.string.permission_set_now)
        ) {
            action.invoke()
        }
    }
}
/**
 * 蓝牙扫描列表
 */
@Composable
fun BleScanningView(countDownInSeconds: Int? = null) {
    // Progress indicator shown while a scan runs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp))
        // A null countdown leaves out the number entirely. For example, 12 shows "12" under the
        // spinner.
        countDownInSeconds?.let { Text(text = "$it", modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp) }
    }
}
/**
 * 权限列表
 */
@Composable
fun PermissionListView(
    bleEnabled: Boolean,
    gpsEnabled: Boolean,
    permissionEnabled: Boolean,
    bleScanPermissionEnabled: Boolean,
    onBluetoothClick: () -> Unit,
    onLocationClick: () -> Unit,
    onAccessLocationClick: () -> Unit,
    onBluetoothScanClick: () -> Unit,
    onClose: () -> Unit
) {
    // The fixed gradient background and padding frame the rows inside the bottom sheet.
    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0xFFF4F8FF), Color(0xFFE5EFFF))
                )
            )
            .padding(16.dp)
    ) {
        // The close icon sits at the row's end, and tapping it calls onClose.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_back_dark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(20.dp)
                    .clickable { onClose() }
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Rows follow a fixed order: Bluetooth, location service, location permission, then scan
        // permission.
        PermissionItemView(
            R.drawable.ic_permission_bluetooth,
            R.string.netconfig_priv_Bluetooth,
            R.string.netconfig_priv_opened,
            R.string.netconfig_priv_openBotton,
            bleEnabled, onBluetoothClick
        )
        PermissionItemView(
            R.drawable.ic_permission_location,
            R.string.netconfig_priv_location,
            R.string.netconfig_priv_opened,
            R.string.netconfig_priv_openBotton,
            gpsEnabled, onLocationClick
        )
        PermissionItemView(
            R.drawable.ic_permission_access_location,
            R.string.netconfig_priv_allowLocation,
            R.string.netconfig_priv_allowed,
            R.string.netconfig_priv_allowBotton,
            permissionEnabled, onAccessLocationClick
        )
        // The scan-permission row appears only on Android 12 and later, the same condition
        // BleScreen uses for bleScanPermissionEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 蓝牙scan权限 蓝牙scan
            PermissionItemView(
                R.drawable.ic_permission_bluetooth,
                R.string.netconfig_priv_allowBluetooth,
                R.string.netconfig_priv_allowed,
                R.string.netconfig_priv_allowBotton,
                bleScanPermissionEnabled, onBluetoothScanClick
            )
        }
        Spacer(modifier = Modifier.height(31.dp))
        // The app name is passed as the format argument of the title string.
        Text(
            text = stringResource(
                id = R.string.netconfig_priv_title,
                stringResource(R.string.app_name)
            ), color = Color(0xFF787878), fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(36.dp))
    }
}

/**
 * Requests one or more permissions stored under one preference key. requirePermissionName is the
 * SharedPreferences key for "asked before", and permissions are the Android permission names
 * checked and requested together.
 */
fun requestPermission(
    context: Context, spUtils: SpUtils, requirePermissionName: String, vararg permissions: String
) {
    // Defaults to false, so a permission never recorded counts as not yet asked.
    val hasAskOnce = spUtils.prefs.getBoolean(requirePermissionName, false)
    // True when at least one permission would not show a rationale. Android reports no rationale
    // both before the first request and after a permanent denial, which is why hasAskOnce is
    // needed to tell the two apart.
    val needExplainPermission = permissions.any {
        !context.findActivity().shouldShowRationale(it)
    }
    // True when at least one permission in the group is still not granted.
    val needReqPermission = permissions.any {
        !context.applicationContext.isGranted(it)
    }

    Logger.instance.debug("requestPermission: $needExplainPermission, $needReqPermission, $hasAskOnce")
    Logger.instance.debug("requestPermission: $requirePermissionName")

    // Already asked once and the system no longer shows the dialog: send the user to the app settings
    if (needExplainPermission && needReqPermission && hasAskOnce) {
        // A "package" URI with this app's package name opens this app's own details page in system
        // settings.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.applicationContext.packageName, null)
        )
        context.startActivity(intent)
    } else {
        // Example: the first call has hasAskOnce false, so the request always goes through
        // PermissionUtils, whatever the rationale state. arrayOf(*permissions) spreads the vararg
        // into the array that call expects.
        PermissionUtils.requestPermissions(context.findActivity(), spUtils, requirePermissionName, arrayOf(*permissions))
    }
}

/**
 * Two-column grid for the discovery page. A status section or the discovered devices come first,
 * then the product catalogue. Status rows and separators span both columns.
 */
@Composable
fun AddRobotView(
    models: List<Product>,
    device: List<MZBleScanDevice>,
    countDownInSeconds: Int?,
    hasPermission: Boolean,
    showEmpty: Boolean,
    nav2Guide: (Product) -> Unit,
    requestPermission: () -> Unit,
    action: (ModeAction) -> Unit
) {
    // Fixed two columns, so device and product items sit two per row.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        if (device.isEmpty()) {
            // Nothing discovered yet: permission prompt, empty result or scanning state
            item (span = { GridItemSpan(2) }) {
                if (!hasPermission) {
                    BleNoPermissionView(requestPermission)
                } else if (showEmpty) {
                    BleScanEmptyView(action)
                } else {
                    BleScanningView(countDownInSeconds)
                }
            }
        } else {
            // When devices exist, two full-width rows come before them.
            item (span = { GridItemSpan(2) }) {
                ComposableSingletonsBleScreenKt.lambda_4(this)
            }
            item (span = { GridItemSpan(2) }) {
                ComposableSingletonsBleScreenKt.lambda_5(this)
            }
            // Each device takes one cell. DeviceItemContent builds the cell from the whole list
            // and the action, and is invoked with the grid item scope and the index.
            items(device.size) {
                DeviceItemContent(device, action)(this, it)
            }
        }
        // This full-width row is shown in both branches, between the top section and the products.
        item (span = { GridItemSpan(2) }) {
            ComposableSingletonsBleScreenKt.lambda_6(this)
        }
        // Keys are list positions, so a product's key follows its index rather than its identity.
        itemsIndexed(
            models,
            key = { index, _ -> index }
        ) { _, product ->
            Column {
                // Nav2GuideClick builds a click handler for this product from nav2Guide.
                ProductCardView(model = product, onClick = Nav2GuideClick(nav2Guide, product))
            }
        }
        item (span = { GridItemSpan(2) }) {
            ComposableSingletonsBleScreenKt.lambda_7(this)
        }
    }
}

/**
 * Empty-result view. The icon is pinned 46dp below the top, and the text block is stacked upward
 * from the retry button at the bottom.
 */
@Composable
internal fun BleScanEmptyView(action: (ModeAction) -> Unit) {
    ConstraintLayout {
        // Chain from the bottom: retry at the parent's bottom, text2 on top of retry, text1 4dp
        // above text2. help sits 2dp after text1 and is centred on it vertically.
        val (icon, text1, help, text2, retry) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_empty_holder),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, 46.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        Text(
            text = stringResource(id = R.string.netconfig_discoverNotFound),
            modifier = Modifier
                .constrainAs(text1) {
                    bottom.linkTo(text2.top, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Tapping the help icon dispatches ModeAction.Refresh. remember(action) keeps the same
        // click lambda across recompositions unless action changes.
        Image(
            painter = painterResource(id = R.drawable.ic_help),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(help) {
                    top.linkTo(text1.top)
                    start.linkTo(text1.end, 2.dp)
                    bottom.linkTo(text1.bottom)
                }
                .clickable(onClick = remember(action) { { action(ModeAction.Refresh) } })
        )
        Text(
            text = stringResource(id = R.string.netconfig_discoverTip2),
            modifier = Modifier
                .alpha(0.6f)
                .constrainAs(text2) {
                    bottom.linkTo(retry.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            fontSize = 12.sp
        )
        // Retry dispatches ModeAction.StartScan, the same action BleScreen sends once all
        // prerequisites hold.
        EurekaButton(
            modifier = Modifier
                .width(148.dp)
                .height(32.dp)
                .constrainAs(retry) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            enabled = true,
            text = stringResource(id = R.string.netconfig_discoverRetry),
            onClick = remember(action) { { action(ModeAction.StartScan) } }
        )
    }
}
