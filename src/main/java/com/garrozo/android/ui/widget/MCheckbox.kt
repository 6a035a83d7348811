/*
 * Two stateless toggles: an image checkbox, and a switch that passes straight through to Material
 * Switch.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.garrozo.android.ui.R

/**
 * Image checkbox (R.drawable.ic_checked / ic_unchecked); a tap reports the flipped state.
 */
@Composable
fun MCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Nothing is stored here. A tap reports !checked, and the image changes only when the caller
    // passes the new value back in.
    Image(
        painter = painterResource(if (checked) R.drawable.ic_checked else R.drawable.ic_unchecked),
        contentDescription = null,
        modifier = modifier.clickableNoRipple { onCheckedChange(!checked) },
    )
}

/**
 * The app's on/off switch.
 */
@Composable
fun MSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    // Every argument goes to Switch unchanged.
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, colors = colors)
}
