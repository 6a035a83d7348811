/*
 * Shows a privacy-consent screen: the app icon and a welcome line sit at offsets proportional to
 * the screen height, and a checkbox row with two tappable links and a pair of buttons sits at the
 * bottom. Tapping a link passes the tag "privacy" or "agreement" to gotoHtml, while the buttons
 * call disagree or agree directly. The agree button stays dimmed and unclickable until the
 * checkbox, whose state lives only inside this composable, is ticked. ConfirmButton supplies both
 * buttons as a rounded 48 dp clickable box that lowers content alpha when disabled.
 */
package com.garrozo.android.ui.account

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.MCheckbox

/*
 * 隐私协议同意对话
 */

@Composable
fun PrivacyConfirm(
    gotoHtml: (String) -> Unit,
    agree: () -> Unit,
    disagree: () -> Unit,
) {

    setStatusBarColor()

    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val context = LocalContext.current
        // screen height in dp
        val screenHeight = remember {
            // The cast requires this composable to be hosted where LocalContext is an Activity,
            // otherwise it throws ClassCastException; dividing pixels by density gives dp, e.g.
            // 2400 px at density 3.0 is 800 dp, and remember keeps that value for as long as this
            // composable stays in the composition.
            val displayMetrics = (context as Activity).resources.displayMetrics
            displayMetrics.heightPixels / displayMetrics.density
        }

        // With an 800 dp screen this gap is 0.22 × 800 = 176 dp above the icon.
        Spacer(modifier = Modifier.height((0.22 * screenHeight).dp))

        Image(painter = painterResource(R.mipmap.ic_launcher), contentDescription = "",  modifier = Modifier.size(100.dp), contentScale = ContentScale.Fit)

        // With an 800 dp screen this is about 42.6 dp between icon and welcome text.
        Spacer(modifier = Modifier.height((screenHeight * 0.0533).dp))

        Text(
            text = stringResource(id = R.string.user_register_agree_welcome_android, stringResource(id = R.string.app_name)),
            fontSize = 20.sp,
            color = Color(0xFF222222))

        // Takes all remaining vertical space, pushing the checkbox row and buttons to the bottom
        // of the column.
        Spacer(modifier = Modifier.weight(1f))

        // Starts unchecked each time this composable enters the composition; it both drives the
        // checkbox and gates the agree button.
        var checked by remember { mutableStateOf(false) }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //隐私协议
            MCheckbox( checked = checked, onCheckedChange = { checked = it })

            Spacer(modifier = Modifier.width(8.dp))

            val annotatedText = buildAnnotatedString {

                withStyle(style = SpanStyle(color = Color(0xFF222222), fontSize = 14.sp)) {
                    append(stringResource(id = R.string.user_register_agree_notice_check) + " ")
                }

                // Tag and value are the same string, and only the tag is forwarded, so gotoHtml
                // receives exactly "privacy" here.
                pushStringAnnotation(tag = "privacy", annotation =  "privacy")
                withStyle(style = SpanStyle(color = MaterialTheme.colors.primary, fontSize = 14.sp)) {
                    append(stringResource(id = R.string.user_about_privacy))
                }
                pop()

                withStyle(style = SpanStyle(color = Color(0xFF222222), fontSize = 14.sp)) {
                    append(" & ")
                }
                // Marks the service-agreement span; a tap inside it forwards "agreement".
                pushStringAnnotation(tag = "agreement", annotation =  "agreement")
                withStyle(style = SpanStyle(color = MaterialTheme.colors.primary, fontSize = 14.sp)) {
                    append(stringResource(id = R.string.user_register_agree_notice_check_service))
                }
                pop()

            }

            // Querying the single offset returns only annotations covering the tapped character,
            // so taps on the plain notice text or on " & " yield an empty list and nothing is
            // called; lastOrNull picks one if several overlap.
            ClickableText(text = annotatedText, onClick = { offset ->
                annotatedText.getStringAnnotations(start = offset, end =  offset)
                    .lastOrNull()
                    ?.let {
                        gotoHtml(it.tag)
                    }
            })

        }

        Spacer(modifier = Modifier.height(24.dp))

        Row {

            ConfirmButton(modifier = Modifier.weight(1f), enable = true, background = Color(0x26A8A8A8), shape =  RoundedCornerShape(8.dp), onClick = disagree) {
                Text(text = stringResource(id = R.string.user_register_agree_cancel),
                    fontSize = 14.sp,
                    color = Color.White)
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Unchecked gives 0.3 opacity as the visual cue, and enable = checked below blocks the
            // click itself.
            val alpha: Float = if (checked) 1.0f else 0.3f
            ConfirmButton(modifier = Modifier
                .weight(1f)
                .alpha(alpha), enable = checked, background = MaterialTheme.colors.primary, shape = RoundedCornerShape(8.dp), onClick = agree) {
                Text(text = stringResource(id = R.string.btn_title_agree),
                    fontSize = 14.sp,
                    color = Color.White)

            }
        }
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * 确认窗口按钮
 */
@Composable
fun ConfirmButton(
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    background: Color,
    shape: Shape,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // clip comes before clickable so the press ripple is confined to the rounded shape; the fixed
    // 48 dp height applies on top of whatever modifier the caller passes.
    Box(
        modifier= modifier
            .height(48.dp)
            .background(background, shape)
            .clip(shape)
            .clickable (
                enabled = enable,
                role = Role.Button,
                onClick = onClick, ),
        contentAlignment = Alignment.Center
    ) {
        // When disabled, content reading LocalContentAlpha sees ContentAlpha.disabled; when
        // enabled, the surrounding value is passed through unchanged.
        val contentAlpha = if (enable) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(
            LocalContentAlpha provides contentAlpha,
        ) {
            content()
        }
    }
}
