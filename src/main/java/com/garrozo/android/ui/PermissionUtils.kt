/*
 * Runtime permission helpers for activity code and for Compose. requestPermissions records the
 * request in preferences before calling the system. The Context and Activity extensions find the
 * hosting activity and report grant and rationale state. PermissionsRequired asks once per
 * composition and reports all-or-nothing.
 */
package com.garrozo.android.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** Asks for [permissions] and remembers under [key] in [spUtils] that they were asked. */
    @JvmStatic
    fun requestPermissions(activity: Activity, spUtils: SpUtils, key: String, permissions: Array<String>) {
        // Written before the system request, so the flag is set even when the user closes the
        // dialog without answering.
        spUtils.putBoolean2(key, true)
        ActivityCompat.requestPermissions(activity, permissions, 0)
    }
}

/** The activity this context belongs to. */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No activity for $this")
}

/** Whether the system would explain [permission] before asking again (false once denied for good). */
fun Activity.shouldShowRationale(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Asks for [permissions] when first composed; [onGranted] runs when all are granted, else
 * [onDenied].
 */
@Composable
fun PermissionsRequired(permissions: Array<String?>, onGranted: () -> Unit, onDenied: () -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // One denial among several sends onDenied. all() is true for an empty map, so an empty
        // answer counts as granted.
        if (it.values.all { granted -> granted }) onGranted() else onDenied()
    }
    // Null entries are dropped before launching. A recreated activity starts a new composition, so
    // the request goes out again then.
    LaunchedEffect(Unit) { launcher.launch(permissions.filterNotNull().toTypedArray()) }
}
