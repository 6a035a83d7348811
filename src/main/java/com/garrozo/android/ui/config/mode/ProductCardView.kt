/*
 * Draws a clickable white card for one Product: a 72 dp image loaded from its smallPicture, the
 * product model name beneath it, and optionally a small add button. The card and the button both
 * call the same onClick, so tapping anywhere on the card or on the button triggers the same
 * action.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter

import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.shadow

@Composable
fun ProductCardView(
    model: Product,
    showAdd: Boolean = false,
    onClick: () -> Unit
) {
    // Modifier order matters here. The custom shadow comes first, then the white rounded
    // background, then clip, so the click ripple stays inside the 12 dp corners. Padding comes
    // after clickable, so the padded area is still part of the touch target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(Color.Black, 0.05f, 12.dp, 12.dp, 0.dp, 4.dp, true)
            .background(Color.White, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same placeholder drawable is shown while loading and after a failed load, so the
        // card always keeps a 72 dp image slot.
        Image(
            painter = rememberAsyncImagePainter(
                model.smallPicture,
                placeholder = painterResource(R.drawable.picture_place_holder),
                error = painterResource(R.drawable.picture_place_holder)
            ),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(72.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The slight alpha softens the black model name.
        Text(
            text = model.productModel,
            modifier = Modifier.alpha(0.9f),
            color = Color.Black,
            fontSize = 14.sp
        )

        // showAdd defaults to false, so callers get a plain card unless they ask for the button;
        // the spacer above it appears only together with the button.
        if (showAdd) {

            Spacer(modifier = Modifier.height(8.dp))

            EurekaButton(
                onClick = onClick, text = stringResource(id = R.string.netconfig_add),
                radius = 12.dp,
                enabled = true,
                modifier = Modifier
                    .width(72.dp)
                    .height(24.dp)
            )
        }

    }
}
