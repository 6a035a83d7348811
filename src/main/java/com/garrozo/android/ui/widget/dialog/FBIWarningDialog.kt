/*
 * Shows a centred warning card inside BottomSheetDialog. The card holds an icon loaded through
 * Coil, an optional bold title, a body text and a row of two equal-width buttons. The icon and
 * every text come from resource IDs the caller passes in. The two lambdas are the only way a
 * result leaves the card: onCancel goes to the cancel button and is also handed to
 * BottomSheetDialog, while onConfirm goes only to the confirm button.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrozo.android.ui.R

/**
 * fbiTitle defaults to 0, which the title check treats as no title. cancel falls back to the
 * shared cancel string, while fbiContent and confirm have no default and must be real string
 * resources.
 */
@Composable
fun FBIWarningDialog(
    @DrawableRes fbi: Int,
    @StringRes fbiTitle: Int = 0,
    @StringRes fbiContent: Int,
    @StringRes cancel: Int = R.string.btn_title_cancel,
    @StringRes confirm: Int,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    BottomSheetDialog(onCancel, DialogState(false, false), -2, gravity = 17) {

        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable ID goes to Coil as request data. FillBounds stretches it to exactly
            // 32dp square, so a non-square drawable is distorted rather than letterboxed.
            AsyncImage(ImageRequest.Builder(LocalContext.current).data(fbi).crossfade(true).build(),
                modifier = Modifier
                    .padding(top = 28.dp)
                    .size(32.dp),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )

            // The check runs before stringResource, so ID 0 is never resolved. With no title, the
            // body's 16dp top padding sits right under the icon.
            if (fbiTitle != 0) {
                Text(text = stringResource(fbiTitle), color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier
                    .padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                )
            }

            Text(
                text = stringResource(fbiContent), modifier = Modifier
                    .padding(top = 16.dp), fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            // Padding comes before fillMaxWidth, so the row spans the card while its content is
            // inset 16dp on each side. Both boxes use weight 1f around a fixed 7dp spacer, so on a
            // 300dp-wide card each button gets (300 − 32 − 7) / 2 = 130.5dp.
            Row(
                modifier = Modifier
                    .padding(top = 28.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clipping before clickable keeps the press ripple inside the 8dp rounded corners;
                // the background already draws its own shape.
                Box(modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .background(Color(0xFFF7F7F7), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCancel() },
                    contentAlignment = Alignment.Center) {
                    // Half alpha dims this label next to the white confirm label.
                    Text(
                        text = stringResource(cancel),
                        color = colorResource(R.color.black_1),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.alpha(0.5f)
                    )
                }
                Spacer(modifier = Modifier.width(7.dp))
                // Sizing and clipping match the cancel box; the fill follows the theme's primary
                // colour.
                Box(modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onConfirm() },
                    contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(confirm),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
