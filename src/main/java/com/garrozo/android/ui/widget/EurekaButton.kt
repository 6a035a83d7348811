/*
 * Wraps the Material Button in the app's flat style. It has no elevation in any state, corners of
 * the given radius, 12dp side padding and no vertical padding. With no vertical padding, its
 * height comes from the 48dp minimum or from the modifier.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's filled primary button, at least 48dp tall unless the modifier sets a height; [icon]
 * is drawn before the text.
 */
@Composable
fun EurekaButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    textColor: Color = Color.White,
    textSize: TextUnit = 16.sp,
    radius: Dp = 8.dp,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 48.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(radius),
        contentPadding = PaddingValues(horizontal = 12.dp),
    ) {
        icon()
        // The text gets an explicit colour, so it does not take the button's content colour,
        // whether the button is enabled or not.
        Text(text = text, color = textColor, fontSize = textSize)
    }
}
