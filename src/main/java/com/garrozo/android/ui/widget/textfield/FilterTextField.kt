/*
 * Renders a single-line filter input as a white bar with a leading search icon, a faded hint shown
 * only while the text is empty, and a clear icon shown only while it has text. The caller owns the
 * text: each edit and the clear tap go through onValueChange, and the keyboard's Done action hides
 * the soft keyboard before calling onDone.
 */
package com.garrozo.android.ui.widget.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.draw.alpha

import com.garrozo.android.ui.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FilterTextField(modifier: Modifier = Modifier, label: String = stringResource(R.string.area_search), value: String, onValueChange: (String) -> Unit, onDone: () -> Unit) {
    // The controller can be null, so the Done handler hides through a safe call and still runs
    // onDone either way.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd){
        // The field shows only the value the caller passes in, so a caller that does not feed
        // onValueChange back into value leaves the text unchanged.
        BasicTextField(value = value, onValueChange = onValueChange, modifier = Modifier
            .background(color = Color.White, shape = RectangleShape)
            .fillMaxWidth(), textStyle = TextStyle(color = Color.Black, fontSize = 16.sp, textAlign = TextAlign.Start), singleLine = true, keyboardActions = KeyboardActions(onDone = { keyboardController?.hide();onDone() }), cursorBrush = SolidColor(Color.Black.copy(alpha = 0.4f)), decorationBox = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.padding(start = 12.dp, end = 4.dp)){
                    Image(painter = painterResource(id = R.drawable.ic_search_glyph), contentDescription = null, modifier = Modifier.size(20.dp))
                }
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart){
                    // The hint and the editable text share this weighted box, and the hint is
                    // drawn first so the cursor stays on top of it.
                    if (value.isEmpty()) Text(text = label, modifier = Modifier
                        .alpha(0.4f), color = Color.Black, fontSize = 16.sp)
                    // This is the real editable text from BasicTextField, and without it the bar
                    // would show icons but accept no typing.
                    it()
                }
                if (value.isNotEmpty()) Box(modifier = Modifier.padding(start = 4.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)){
                    // Clearing only sends an empty string to onValueChange, and once the caller
                    // applies it this icon disappears and the hint returns; the keyboard and
                    // onDone are left alone.
                    Image(modifier = Modifier .size(20.dp) .clickable { onValueChange("") }, painter = painterResource(id = R.drawable.ic_clear_glyph), contentDescription = null)
                }
            }
        })
    }
}
