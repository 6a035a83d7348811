/*
 * Provides the app's Compose dialogs: a looping Lottie loading badge, a two-button confirm dialog,
 * a text-entry dialog with optional e-mail validation, a progress dialog that cannot be dismissed,
 * and a time picker shown through BottomSheetDialog. The confirm and text dialogs size themselves
 * to 90% of the screen width from the Activity's display metrics, and they report the user's
 * choice through a click callback whose Boolean is true only for the right-hand button. Every
 * dialog here stays on screen while it is composed, so the caller must stop composing it once a
 * callback fires.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import android.app.Activity
import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.DialogTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.picker.timeWheel

/**
 * Composable content for a loading badge: a 136dp mostly opaque dark square whose corner radius is
 * 20 percent of its size (about 27dp), holding a 50dp animation centred in it.
 */
internal val eurekaDialog: @Composable () -> Unit = {
    Box(
        Modifier.size(136.dp)
            .background(
                color = Color(0xCC222222),
                shape = RoundedCornerShape(20)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The composition is loaded asynchronously from the app's assets and is null until parsed,
        // so nothing is drawn during that time.
        val composition by
        rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("loading.json"),
        )
        // Int.MAX_VALUE iterations makes the animation repeat for as long as the badge stays
        // composed; progress runs from 0 to 1 on each pass.
        val progress by
        animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier.size(50.dp)
        )
    }
}

/**
 * Material AlertDialog with a title, a dimmed message and one or two buttons; the default labels
 * are resolved from string resources when the caller composes it.
 */
@Composable
fun EurekaDialog(
    title: String,
    content: String,
    leftValue: String? = stringResource(R.string.btn_title_cancel),
    rightValue: String? = stringResource(R.string.btn_title_ok),
    showLeft: Boolean = true,
    buttonColor: Color = MaterialTheme.colors.primary,
    textColor: Color = Color.White,
    click: (Boolean) -> Unit
) {
    // The composition's LocalContext must be an Activity, because this cast throws otherwise.
    val context = LocalContext.current
    // 获取屏幕宽度
    val widthPixels = (context as Activity).resources.displayMetrics
    val density = widthPixels.density
    val screenWidth = widthPixels.widthPixels
    // Pixels divided by density give dp, so a 1080px-wide screen at density 3.0 gives 360dp, and
    // 90% of that makes the dialog 324dp wide.
    val width = (screenWidth / density  * 0.9).toFloat()
    // A back press or an outside tap goes through onDismissRequest and is reported the same way as
    // the left button, as click(false).
    AlertDialog(
        onDismissRequest = { click(false) },
        modifier = Modifier.width(width.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        contentColor = Color.Black,
        title = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        },
        text = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0.6f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = content,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        buttons = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp)
            ) {
                // When showLeft is false the confirm button is the only weighted child, so it
                // takes the full row width.
                if (showLeft) {
                    Button(
                        onClick = { click(false) },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFFF7F7F7)
                        )
                    ) {
                        // A null label renders as an empty button instead of falling back to the
                        // default text.
                        Text(text = leftValue ?: "")
                    }
                    // The gap is added only together with the left button, so a single button has
                    // no leading space.
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Button(
                    onClick = { click(true) },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor
                    )
                ) {
                    Text(text = rightValue ?: "", color = textColor)
                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = true, dismissOnClickOutside = true
        )
    )
}

/**
 * Dialog with a title, one editable field and Cancel/OK buttons, where each callback receives the
 * current text; with emailCheck on, OK only succeeds for text that matches Patterns.EMAIL_ADDRESS.
 */
@Composable
fun EurekaEditTextDialog(
    title: String,
    content: String,
    leftValue: String? = stringResource(R.string.btn_title_cancel),
    rightValue: String? = stringResource(R.string.btn_title_ok),
    errorMsg: String,
    emailCheck: Boolean = false,
    click: (Boolean, String) -> Unit
) {
    // Seeded from content only on the first composition, so a new content argument later on does
    // not reset what the user typed.
    val str = remember { mutableStateOf(content) }
    // Only becomes true when emailCheck is on, because both assignments below test emailCheck
    // first.
    val isError = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // 获取屏幕宽度
    val widthPixels = (context as Activity).resources.displayMetrics
    val density = widthPixels.density
    val screenWidth = widthPixels.widthPixels
    // Uses the same 90%-of-screen-width rule as EurekaDialog, and it also requires an Activity
    // context.
    val width = (screenWidth / density  * 0.9).toFloat()

    // Dismissing by back press or an outside tap hands back the typed text with false, just like
    // the Cancel button.
    Dialog(onDismissRequest = {
        click(false, str.value)
    }, properties = DialogProperties(
        dismissOnBackPress = true, dismissOnClickOutside = true
    )
    ) {
        // The height is fixed at 235dp, so the error line takes space from the weighted spacer
        // above the buttons instead of growing the dialog.
        Column(
            modifier = Modifier
                .height(235.dp)
                .width(width.dp)
                .background(Color.White, shape = RoundedCornerShape(12.dp))
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // title
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title, fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // textField
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The field is checked again on every keystroke, so an error shown after a failed
                // OK clears as soon as the text becomes a valid address.
                DialogTextField(
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    content = str,
                    onValueChange = {
                        str.value = it
                        isError.value = emailCheck && !Patterns.EMAIL_ADDRESS.matcher(it).matches()
                    },
                    showError = isError
                )
                // The error message is placed under the field only while the current text has
                // failed the e-mail check.
                if (isError.value) {
                    Text(
                        text = errorMsg,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFFF3B30),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // button
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 24.dp)
                    .defaultMinSize(minHeight = 48.dp)
            ) {
                Button(
                    onClick = { click(false, str.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFF7F7F7)
                    )
                ) {
                    Text(text = leftValue ?: "")
                }
                Spacer(modifier = Modifier.width(16.dp))
                // Unlike Cancel, this button keeps the default Button elevation and uses the
                // theme's primary colour.
                Button(
                    onClick = {
                        // with the e-mail check on, an invalid address only shows the error
                        if (emailCheck && !Patterns.EMAIL_ADDRESS.matcher(str.value).matches()) {
                            isError.value = true
                        } else {
                            // Reporting success does not close the dialog; the caller has to
                            // remove it from composition.
                            click(true, str.value)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary
                    )
                ) {
                    Text(text = rightValue ?: "")
                }
            }
        }
    }
}

/**
 * Shows a spinner that ignores back presses and outside taps and has an empty dismiss handler, so
 * it disappears only when the caller stops composing it.
 */
@Composable
fun LoadingDialog() {
    Dialog(onDismissRequest = {
    }, properties = DialogProperties(
        dismissOnBackPress = false, dismissOnClickOutside = false
    )
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Shows a bottom sheet with a title, a close icon, hour and minute wheels, and a confirm button
 * that passes back the picked time as "hour:minute".
 */
@Composable
fun TimePickerDialog(
    title: String,
    hour:String,
    minute:String,
    timePick: (time: String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Uses the BottomSheetDialog defaults: full width, wrap-content height and bottom gravity,
    // with onDismissRequest also handling back presses and outside taps.
    BottomSheetDialog(onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(460.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFF4F8FF),
                            Color(0xFFE5EFFF)
                        )
                    ),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            Box(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
                Text(text = title, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.alpha(0.9f).align(Alignment.Center))
                // The close icon calls the same dismiss callback as the sheet itself, and it does
                // not report a time.
                Image(painter = painterResource(id = R.drawable.ic_close), contentDescription = null, modifier = Modifier.padding(end = 16.dp).size(16.dp).align(Alignment.CenterEnd).clickable {
                    onDismissRequest()
                }, contentScale = ContentScale.FillWidth)
            }
            // The wheel selection lives here and starts from the given strings; it is remembered
            // without keys, so later hour or minute arguments do not move the wheels.
            val hourState = remember { mutableStateOf(hour) }
            val minuteState = remember { mutableStateOf(minute) }
            Column(modifier = Modifier.fillMaxWidth().padding(top = 60.dp)) {
                // timeWheel reports each new selection, and it is written back so the wheels and
                // the confirm button see the same values.
                timeWheel(hour = hourState, minute = minuteState) { h,m ->
                    hourState.value =h
                    minuteState.value =m
                }
            }
            // The weighted spacer pushes the button to the bottom of the fixed 460dp sheet.
            Spacer(modifier = Modifier.weight(1f))
            // The result joins the two strings exactly as stored, with no padding, so "9" and "05"
            // become "9:05"; the sheet is dismissed right after timePick returns.
            EurekaButton(modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
                enabled = true,
                text = stringResource(R.string.user_register_reset),
                onClick = {
                    timePick("${hourState.value}:${minuteState.value}")
                    onDismissRequest()
                })
        }
    }
}
