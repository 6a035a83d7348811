/*
 * Shows a centered update prompt built from an AppInfo: a title, the version name and a row of
 * action buttons. The forceUpgrade flag picks the title string and decides whether a cancel button
 * is shown. onCancel is passed to BottomSheetDialog and to the cancel button, while onConfirm is
 * wired only to the confirm button. The composable holds no state of its own, so each
 * recomposition redraws from the appInfo it is given.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.ui.R

/**
 * Renders only and reports taps through the two callbacks; the caller acts on them, for example by
 * starting the download or closing the dialog.
 */
@Composable
fun UpdateDialog(
    appInfo: AppInfo,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // -2 is the dialog width, 17 the gravity (center)
    BottomSheetDialog(onCancel, DialogState(false, false), -2, gravity = 17) {
        // The Int overload of RoundedCornerShape takes a percent, so 12 rounds each corner by 12%
        // of the card's shorter side: a 280dp-wide card gets about 33.6dp corners, unlike the
        // fixed 8.dp corners on the buttons.
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title & Text
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A forced upgrade gets a different heading, so the user can see the update cannot
                // be skipped.
                Text(
                    text = if (appInfo.forceUpgrade) {
                        stringResource(id = R.string.update_newKeyVersion)
                    } else {
                        stringResource(id = R.string.update_newVersion)
                    },
                    fontSize = 18.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.W500,
                )
                // The version name is shown as given, with no formatting applied.
                Text(
                    modifier = Modifier.padding(top = 10.dp),
                    text = appInfo.versionName,
                    fontSize = 16.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.Normal,
                )
            }

            // Action
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(77.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // When forceUpgrade is true, neither the cancel button nor its spacer is composed,
                // so the confirm box's weight(1f) takes the whole row width.
                if (!appInfo.forceUpgrade) {
                    // The background is given its own shape because clip comes after it in the
                    // chain; clip still comes before clickable, so the touch ripple stays inside
                    // the rounded corners.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .background(Color(0xFFF7F7F7), RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onCancel() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.btn_title_cancel),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.black_1),
                            textAlign = TextAlign.Center
                        )
                    }
                    // Both boxes have weight 1, so they split what is left after this 7dp gap
                    // equally: in a 300dp row, each gets 146.5dp.
                    Spacer(modifier = Modifier.width(7.dp))
                }
                // The confirm button is always composed, so every appInfo value leaves the user a
                // way to proceed.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onConfirm() }
                ) {
                    // White text relies on the theme's primary color being dark enough to read
                    // against.
                    Text(
                        text = stringResource(id = R.string.user_check_update_notice_action_ok),
                        fontSize = 14.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
