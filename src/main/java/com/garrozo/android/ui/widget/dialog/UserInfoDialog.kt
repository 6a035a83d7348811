/*
 * Shows a user's avatar, name and email in a rounded white card with a cancel button and an invite
 * button, inside the BottomSheetDialog composable. onCancel serves two purposes: it is the
 * dialog's dismiss request and the cancel button's click handler, so a back press and a tap on
 * Cancel both reach the same code. onConfirm is only reached from the invite button. The
 * composable does nothing itself with either choice; it only reports it through these callbacks.
 */
package com.garrozo.android.ui.widget.dialog

import android.view.Gravity
import android.view.ViewGroup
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrozo.android.core.domain.UserBean
import com.garrozo.android.ui.R

@Composable
fun UserInfoDialog(userInfo: UserBean, onCancel: () -> Unit, onConfirm: () -> Unit) {
    // Width is WRAP_CONTENT with CENTER gravity, so the window takes the size of the card and sits
    // centred rather than stretching across the screen.
    BottomSheetDialog(
        onDismissRequest = onCancel,
        properties = DialogState(false, false),
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity = Gravity.CENTER
    ) {
        // fillMaxWidth fills the wrapped window's width, and Arrangement.Bottom puts any extra
        // height above the avatar rather than below the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Coil loads the avatar with a crossfade, and it shows the same default drawable while
            // loading and after a failed load. The clip is applied after size, so the 72dp square
            // is cropped to a circle.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(userInfo.avatar)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.ic_dialog_user_default_small),
                error = painterResource(id = R.drawable.ic_dialog_user_default_small),
                modifier = Modifier
                    .padding(top = 28.dp)
                    .size(72.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // A null name becomes an empty string, so the Text still takes one line of height and
            // the spacing below stays the same.
            Text(
                text = userInfo.userName ?: "",
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The email uses black at 50% alpha, so it reads as secondary to the name above it.
            Text(
                text = userInfo.email ?: "",
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.Black.copy(alpha = 0.5f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Both paddings come before fillMaxWidth, so the row is 32dp narrower than the card
            // and has 20dp above it and 16dp below it.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both boxes use weight(1f), so they split the width left after the 7dp spacer
                // equally; a 300dp row gives (300 - 7) / 2 = 146.5dp each. The clip comes before
                // clickable, so the ripple stays inside the rounded corners.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(Color(0xFFF6F8F7), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onCancel() },
                    contentAlignment = Alignment.Center
                ) {
                    // The alpha modifier dims the resource colour, so the Cancel label looks
                    // weaker than the confirm label.
                    Text(
                        modifier = Modifier.alpha(0.5f),
                        text = stringResource(R.string.btn_title_cancel),
                        color = colorResource(R.color.black_1),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.width(7.dp))
                // The fill comes from MaterialTheme.colors.primary, so this button follows the
                // surrounding theme, while its white label stays fixed.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onConfirm() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.dialog_button_invite),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
