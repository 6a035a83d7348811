/*
 * Checks and asks for what set-up needs, and keeps the answers as Compose state. Each remember*
 * function reads its condition once when first composed, then hands the state to an observer
 * called on every lifecycle event of the screen. bleAndLocationPermission keeps one Int of flags
 * instead. The permission request, the Bluetooth and location screens and a lifecycle check each
 * set bits, and every change of the value runs the app-settings step again.
 */
package com.garrozo.android.ui.config.vm.mode

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.isGranted

// Bits of the state bleAndLocationPermission returns.
private const val AVAILABLE = 1
/**
 * Each flag is its own bit, so flags combine with or and are tested with and; e.g. AVAILABLE or
 * HAS_JUMP_SETTING is 0x21.
 */
private const val UN_AVAILABLE = 2
private const val PERMISSION_NEVER_SHOW = 4
private const val HAS_REQUESTED = 8
private const val HAS_ON_RESUME_CHECK = 0x10
private const val HAS_JUMP_SETTING = 0x20

private val locationPermissions =
    listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
/**
 * Asked for only on API 31 (S) and later, where these permissions exist. Earlier versions ask for
 * location alone.
 */
private val bleScanPermissions =
    listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

/** Whether the location service is on. */
fun isLocationEnabled(context: Context): Boolean =
    LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

/**
 * Checked against the application context. An empty list counts as granted, since all() is true
 * for it.
 */
fun hasPermissions(context: Context, permissions: List<String>): Boolean =
    permissions.all { context.applicationContext.isGranted(it) }

/** Marks the state available when location is on, else asks the user to switch it on. */
fun requestGpsEnable(
    status: MutableState<Int>,
    context: Context,
    gpsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    available: Int,
) {
    if (isLocationEnabled(context)) {
        status.value = status.value or available
    } else {
        // Location is off, so the location settings screen opens, and its answer goes to the
        // callback registered with gpsLauncher.
        gpsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

@Composable
private fun rememberResumeState(
    initial: () -> Boolean,
    observer: (MutableState<Boolean>) -> (LifecycleOwner, Lifecycle.Event) -> Unit,
): Boolean {
    // remember computes the initial value once for as long as the caller stays composed. Later
    // values come only from the observer.
    val status = remember { mutableStateOf(initial()) }
    // observer(status) builds a new callback on each recomposition, but OnLifecycleEvent calls the
    // latest one without registering again.
    OnLifecycleEvent(observer(status))
    return status.value
}

@Composable
fun rememberBleEnabled(): Boolean {
    val bluetoothManager = LocalContext.current.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    // A phone without a Bluetooth adapter gives null, which == true turns into false.
    return rememberResumeState({ bluetoothManager.adapter?.isEnabled == true }) { BleEnabledObserver(it, bluetoothManager) }
}

@Composable
fun rememberGpsEnabled(): Boolean {
    val context = LocalContext.current
    return rememberResumeState({ isLocationEnabled(context) }) { GpsEnabledObserver(it, context) }
}

@Composable
fun rememberLocationPermission(): Boolean {
    val context = LocalContext.current
    return rememberResumeState({ hasPermissions(context, locationPermissions) }) {
        LocationPermissionObserver(it, context, locationPermissions)
    }
}

@Composable
fun rememberBleScanPermission(): Boolean {
    val context = LocalContext.current
    return rememberResumeState({ hasPermissions(context, bleScanPermissions) }) {
        BleScanPermissionObserver(it, context, bleScanPermissions)
    }
}

/**
 * Asks for what set-up needs (location permission and service, and for Bluetooth set-up the scan
 * permissions and Bluetooth on). The state gets bit 1 when all is there and bit 2 when the user
 * refused; bit 4 marks a permission the system no longer asks for, after which the app settings
 * open once (bit 0x20) and are checked again on return.
 */
@Composable
fun bleAndLocationPermission(isBtConfig: Boolean): State<Int> {
    val context = LocalContext.current
    val status = remember { mutableStateOf(0) }
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    // Recomputed only when isBtConfig changes. E.g. Bluetooth set-up on API 33 asks for four
    // permissions, but on API 30 only the two location ones.
    val permissionList = remember(isBtConfig) {
        (if (isBtConfig && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) locationPermissions + bleScanPermissions
        else locationPermissions).toTypedArray()
    }
    // Registered before bleLauncher and the check, because both are given gpsLauncher to launch
    // the location step.
    val gpsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GpsLauncherResult(context, status, AVAILABLE, UN_AVAILABLE)
    )
    val bleLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BleLauncherResult(bluetoothManager, context, status, AVAILABLE, gpsLauncher, UN_AVAILABLE)
    )
    val check = BleScanAndGpsCheck(isBtConfig, bluetoothManager, context, status, AVAILABLE, gpsLauncher, bleLauncher)
    // One refusal among several goes to MarkUnavailableAndNeverShow, which is built and then
    // invoked at once by the trailing ().
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.values.all { granted -> granted }) check()
        else MarkUnavailableAndNeverShow(status, UN_AVAILABLE, permissionList, PERMISSION_NEVER_SHOW, context)()
    }
    OnLifecycleEvent(
        ResumePermissionCheck(status, HAS_JUMP_SETTING, HAS_ON_RESUME_CHECK, permissionList, UN_AVAILABLE, AVAILABLE, context)
    )
    LaunchedEffect(Unit) {
        // Runs once per composition. With everything already granted, no system dialog appears and
        // the check runs straight away.
        if (hasPermissions(context, permissionList.toList())) check() else permissionLauncher.launch(permissionList)
    }
    // Keyed on the Int itself, so it runs again after every change of the bits, such as the bits
    // set after a refusal.
    LaunchedEffect(status.value) {
        jumpToAppSettingsIfNeeded(status, PERMISSION_NEVER_SHOW, HAS_JUMP_SETTING, HAS_REQUESTED, context)
    }
    return status
}
