/*
 * Holds composable lambdas as fields of one object, so each is created once when the object
 * initializes and every caller reuses the same instance. The first three render BLE screen views
 * with fixed arguments and no-op callbacks. The last four take a LazyGridItemScope receiver, so
 * they can only run inside a lazy grid item. No state is shared between them, and they can be
 * called in any order.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

internal object ComposableSingletonsBleScreenKt {
    /**
     * JvmField exposes the value as a plain static field with no getter.
     */
    @kotlin.jvm.JvmField
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // A fixed countdown of 30, so the scanning view renders without a live scan.
        BleScanningView(countDownInSeconds = 30)
    }
    @kotlin.jvm.JvmField
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // The empty action means a tap on the empty view does nothing.
        BleScanEmptyView(action = {})
    }
    @kotlin.jvm.JvmField
    internal val lambda_3: @Composable () -> Unit = @Composable {
        // Only location is flagged missing; every callback is a no-op.
        PermissionListView(
            bleEnabled = true,
            gpsEnabled = false,
            permissionEnabled = true,
            bleScanPermissionEnabled = true,
            onBluetoothClick = {},
            onLocationClick = {},
            onAccessLocationClick = {},
            onBluetoothScanClick = {},
            onClose = {}
        )
    }
    @kotlin.jvm.JvmField
    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = @Composable {
        // The row holds one 24sp medium-weight heading, vertically centered, with 12dp above and
        // below.
        Row(modifier = Modifier. padding(vertical = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, content = { Text(text = stringResource(id = R.string.netconfig_discoverFound), modifier = Modifier, fontSize = 24.sp, fontWeight = FontWeight.Medium) })
    }
    @kotlin.jvm.JvmField
    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = @Composable {
        // fillMaxWidth lets the grey 12sp tip span the cell, with 16dp below it.
        Text(text = stringResource(id = R.string.netconfig_discoverFoundTip2), modifier = Modifier. padding(bottom = 16.dp). fillMaxWidth(), color = Color(0xFFA8A8A8), fontSize = 12.sp)
    }
    @kotlin.jvm.JvmField
    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = @Composable {
        // The 40dp top padding sets this label apart from the content above it.
        Text(text = stringResource(id = R.string.netconfig_addManually), modifier = Modifier. padding(top = 40.dp), color = Color(0xFF787878), fontSize = 14.sp)
    }
    @kotlin.jvm.JvmField
    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = @Composable {
        // Adds only a fixed 12dp of vertical space and draws nothing.
        Spacer(modifier = Modifier. height(12.dp))
    }
}
