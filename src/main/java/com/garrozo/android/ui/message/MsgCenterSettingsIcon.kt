/*
 * Renders a 24dp settings image that, as a RowScope extension, can only be placed inside a Row,
 * and starts MsgSetActivity when tapped.
 */
package com.garrozo.android.ui.message

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R
import com.garrozo.android.ui.message.set.MsgSetActivity
import com.garrozo.android.ui.widget.clickableNoRipple

// Top bar action that opens the message settings screen.
@Composable
internal fun RowScope.MsgCenterSettingsIcon(context: Context) {
    Image(
        painter = painterResource(id = R.drawable.ic_toolbar_set),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickableNoRipple(true) {
                // No intent flags are added, so the caller's Context should be an Activity;
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting from any other context.
                context.startActivity(
                    Intent(context, MsgSetActivity::class.java),
                )
            },
    )
}
