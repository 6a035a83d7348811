/*
 * Shows a dialog holding a title, a body text and one full-width button, all stacked in a white
 * rounded column. Both dismissal paths, the dialog's own request and the button click, call the
 * caller's onDismissRequest, so the caller owns whether the dialog stays shown.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.EurekaButton

@Composable
fun HelpDialog(
    onDismissRequest: () -> Unit,
) {
    // The same onDismissRequest goes to the dialog and to the button, so there is a single place
    // to react to closing.
    BottomSheetDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogState(false, false),
        height = -2,
        gravity = 17,
    ) {

        // RoundedCornerShape(12) takes a percentage, so the corner radius scales with the column's
        // size rather than being a fixed dp value.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12))) {
            val title = stringResource(id = R.string.account_changeRegion_tipsTitle)
            // One colour serves both texts; the body is made lighter through alpha rather than
            // through a second colour.
            val color = Color.Black
            Text(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 28.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
                text = title, color = color, fontSize = 18.sp, fontWeight = FontWeight.Medium
            )
            val content = stringResource(id = R.string.account_changeRegion_tipsContent)
            Text(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 28.dp
                    )
                    .alpha(0.5f),
                text = content, color = color, fontSize = 14.sp, fontWeight = FontWeight.Normal
            )
            val text = stringResource(id = R.string.user_register_reset)
            EurekaButton(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .fillMaxWidth(),
                enabled = true,
                text = text, onClick = remember(onDismissRequest) { { onDismissRequest() } }
            )
        }
    }
}
