package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.R
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.widget.EurekaButton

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
    // Two fixed columns: headers, prompts and the trailing spacer span both, while each scanned
    // device and each product fills one cell.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        if (device.isEmpty()) {
            // Nothing discovered yet: permission prompt, empty result or scanning state
            item (span = { GridItemSpan(2) }) {
                // Permission is checked before the empty flag, so a missing permission always
                // shows the request button even when showEmpty is true.
                if (!hasPermission) {
                    BleNoPermissionView(requestPermission)
                } else if (showEmpty) {
                    BleScanEmptyView(action)
                } else {
                    // Shown while scanning with nothing found yet; countDownInSeconds may be null.
                    BleScanningView(countDownInSeconds)
                }
            }
        } else {
            // Found-header and tip appear only once at least one device is in the list.
            item (span = { GridItemSpan(2) }) {
                discoverFoundLambda()
            }
            item (span = { GridItemSpan(2) }) {
                discoverFoundTipLambda()
            }
            items(device) { scanDevice ->
                ModeDeviceItem(scanDevice, action)
            }
        }
        // The manual-add header and product grid always follow, whether or not any device was
        // found.
        item (span = { GridItemSpan(2) }) {
            addManuallyLambda()
        }
        // Keys are list positions, so a product moved to a new index is treated as a new item and
        // its card state is not kept across reorders.
        itemsIndexed(
            models,
            key = { index, _ -> index }
        ) { _, product ->
            Column {
                ProductCard(model = product) { nav2Guide(product) }
            }
        }
        item (span = { GridItemSpan(2) }) {
            spacerLambda()
        }
    }
}

@Composable
fun BleNoPermissionView(requestPermission: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EurekaButton(onClick = requestPermission)
    }
}

@Composable
private fun BleScanEmptyView(action: (ModeAction) -> Unit) {
    ConstraintLayout {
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
                    // The message is placed from below, hanging on the tip text, not from the
                    // icon; the stack text1, text2, retry is anchored to the parent bottom.
                    bottom.linkTo(text2.top, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Image(
            painter = painterResource(id = R.drawable.ic_help),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(help) {
                    top.linkTo(text1.top)
                    // Help icon sits 2dp after the message and is centred on its height, so it
                    // follows the text width.
                    start.linkTo(text1.end, 2.dp)
                    bottom.linkTo(text1.bottom)
                }
                .clickable(onClick = remember(action) { helpClickListener(action) })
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
            onClick = remember(action) { retryClickListener(action) }
        )
    }
}
