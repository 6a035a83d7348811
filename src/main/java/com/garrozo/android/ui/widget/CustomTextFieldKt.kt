/*
 * Builds Jetpack Compose text inputs for email, password, verification code, dialog and Wi-Fi
 * entry, plus a read-only one-line text row. Every input is a controlled BasicTextField: the
 * caller owns the string and gets edits through onValueChange, and the field shows only the value
 * passed back in, so an edit that is dropped never appears on screen. Most fields share one of two
 * layouts: an underline row with an icon, a small separator and a bottom divider, or a grey
 * rounded box. A faded placeholder is stacked behind the inner text while the value is empty. Only
 * the password fields keep local state, which is their show/hide toggle.
 */
@file:JvmName("CustomTextFieldKt")

package com.garrozo.android.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

//邮箱输入框
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NewEmailTextField(
    value: String,
    onValueChange: (String) -> Unit,
    textSize: TextUnit = 14.sp,
    modifier: Modifier = Modifier,
) {
    // Read once per composition. The Done action uses it to dismiss the soft keyboard, and it may
    // be null when no keyboard controller is available, hence the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The value is passed straight through with no filtering. Any trimming or validation has to
    // happen in the caller's onValueChange before it feeds the string back as value.
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(it)
        },
        modifier = modifier.background(Color.Transparent),
        textStyle = TextStyle(
            fontSize = textSize,
            textAlign = TextAlign.Start
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(id = R.color.black_1)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The Box stacks its children. This divider is pinned to the bottom edge, so it
                // acts as an underline beneath the Row that follows, whatever the field's height.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.Transparent)
                        .align(Alignment.BottomCenter),
                    color = colorResource(id = R.color.grey_1)
                )
                // Lays out icon, gap, 1x8 dp separator, gap, then the text area. The 4 dp
                // horizontal padding keeps the icon off the underline's ends.
                Row(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is a decoration only, with an empty contentDescription. It does not
                    // react to taps.
                    Image(
                        painter = painterResource(id = R.drawable.ic_username),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    // Draws a thin vertical grey bar, 1 dp wide and 8 dp tall, between the icon
                    // and the text.
                    Box(
                        modifier = Modifier
                            .size(1.dp, 8.dp)
                            .background(colorResource(id = R.color.grey_1))
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    // weight(1f) gives the text area all the width left after the icon and
                    // separator, so long input scrolls inside it instead of pushing siblings out.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder exists only while value is empty. It is drawn first, so
                        // the inner text field and cursor sit on top of it in the same Box.
                        if (value.isEmpty()) {
                            Text(
                                text = stringResource(id = R.string.email_desc),
                                modifier = Modifier.alpha(0.4f),
                                fontSize = textSize
                            )
                        }
                        // Must be called exactly once inside decorationBox. This is where the
                        // actual editable text and cursor are placed.
                        innerTextField()
                    }
                }
            }
        }
    )
}

//密码输入框
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NewPasswordTextField(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.password_desc),
    needRegex: Boolean = true,
    defaultEyeOn: Boolean = false,
    value: String,
    textSize: TextUnit = 14.sp,
    onValueChange: (String) -> Unit,
) {
    // Used only by the Done action below to hide the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Local visibility flag. remember keeps it across recompositions, so defaultEyeOn is read only
    // when the field first enters composition, and later changes to that argument are ignored.
    var eyeOn by remember {
        mutableStateOf(defaultEyeOn)
    }

    // When needRegex is true, an edit is forwarded only if the whole new string matches the
    // allowed character class or is empty. A rejected edit is simply not reported, so the caller's
    // value stays unchanged and the field keeps showing the old text. For example, typing "ab"
    // then a space gives "ab " and is dropped, because a space is not in the class. Deleting back
    // to "" is always accepted.
    BasicTextField(
        value = value,
        onValueChange = {
            if (needRegex) {
                // only letters, digits and the listed symbols are accepted
                if (it.matches(Regex("[0-9a-zA-Z{}\\[\\]#%*+=_|~<>\u20ac\u00a3\u00a5\u2022.,?!'-/:;()\$&@\"^]+"))
                    || it.isEmpty()
                ) {
                    onValueChange(it)
                }
            } else {
                // Without the filter, every edit is forwarded, including characters the regex
                // would refuse.
                onValueChange(it)
            }
        },
        modifier = modifier.background(Color.Transparent),
        textStyle = TextStyle(
            fontSize = textSize,
            textAlign = TextAlign.Start
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        visualTransformation = if (eyeOn) VisualTransformation.None else PasswordVisualTransformation(),
        cursorBrush = SolidColor(colorResource(id = R.color.black_1)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // Bottom underline, the same as in the email field. It stays grey because this
                // field has no error state.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.Transparent)
                        .align(Alignment.BottomCenter),
                    color = colorResource(id = R.color.grey_1)
                )
                // Row order is icon, separator, text area, optional clear button, then the eye
                // toggle. The eye toggle is always present.
                Row(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_pwd),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    Box(
                        modifier = Modifier
                            .size(1.dp, 8.dp)
                            .background(colorResource(id = R.color.grey_1))
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    // weight(1f) lets the text area shrink when the clear button appears, so the
                    // eye toggle never moves off screen.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Shows label rather than a fixed string resource, so callers can change
                        // the placeholder, for example for a confirm-password field.
                        if (value.isEmpty()) {
                            Text(
                                text = label,
                                modifier = Modifier.alpha(0.4f),
                                fontSize = textSize
                            )
                        }
                        innerTextField()
                    }
                    // The clear button appears only when there is text. Tapping it reports ""
                    // directly through the caller's callback, skipping the regex check; an empty
                    // string would pass that check anyway.
                    if (value.isNotEmpty()) {
                        // The 32x42 dp box gives a larger tap target than the 16 dp icon inside
                        // it.
                        Box(
                            modifier = Modifier
                                .size(32.dp, 42.dp)
                                .clickable(onClick = { onValueChange("") }),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_clear),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    // Flipping eyeOn recomposes the field. The visualTransformation above then
                    // switches between plain text and masked dots, and the icon below swaps to
                    // match.
                    Box(
                        modifier = Modifier
                            .size(32.dp, 42.dp)
                            .clickable(onClick = { eyeOn = !eyeOn }),
                        contentAlignment = Alignment.Center
                    ) {
                        // Which icon is shown follows eyeOn directly: the "on" drawable while text
                        // is visible, the "off" drawable while it is masked.
                        Image(
                            painter = if (eyeOn) {
                                painterResource(id = R.drawable.ic_pwd_on)
                            } else {
                                painterResource(id = R.drawable.ic_pwd_off)
                            },
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    )
}

/**
 * Email input in the grey rounded-box style, with no icon or underline. Input is passed through
 * unfiltered, and Done only hides the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShadowEmailTextField(
    value: String,
    onValueChange: (String) -> Unit,
    textSize: TextUnit = 14.sp,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The keyboard is set to the email type, but nothing here checks the format; any string is
    // forwarded.
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(it)
        },
        modifier = modifier.background(Color.Transparent),
        textStyle = TextStyle(
            fontSize = textSize,
            textAlign = TextAlign.Start
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(id = R.color.black_1)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder comes from a fixed string resource and cannot be overridden by
                // the caller, unlike the password and code fields.
                if (value.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.email_placeholder),
                        modifier = Modifier.alpha(0.4f),
                        fontSize = textSize
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Verification-code input: a number keyboard, a clear button, and a tappable trailing text
 * (codeValue in codeColor) whose click runs onClick. Typed text always uses a fixed 16 sp dark
 * color. textSize applies only to the placeholder and the trailing text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShadowCodeTextField(
    label: String = stringResource(id = R.string.login_verify_code),
    value: String,
    onValueChange: (String) -> Unit,
    codeColor: Color,
    codeValue: String,
    textSize: TextUnit = 14.sp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used only to hide the keyboard on Done. onClick is not triggered by the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The outer Box carries the caller's modifier, so size and position come from outside. The
    // text field inside only fills that width.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // onValueChange is handed over as is. KeyboardType.Number only sets which soft keyboard
        // appears, so pasted or hardware-typed non-digits still reach the caller.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = Color(0xFF222222),
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Row order is the weighted text area, an optional clear button, then the
                    // trailing code label.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The label defaults to a string resource but can be replaced by the
                            // caller.
                            if (value.isEmpty()) {
                                Text(
                                    text = label,
                                    modifier = Modifier.alpha(0.4f),
                                    fontSize = textSize
                                )
                            }
                            innerTextField()
                        }
                        // The clear button shows only for non-empty input. It sends "" to the
                        // caller, which must feed it back as value for the field to empty.
                        if (value.isNotEmpty()) {
                            Box(
                                modifier = Modifier
                                    .size(32.dp, 42.dp)
                                    .clickable(onClick = { onValueChange("") }),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_clear),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        // padding comes before clickable, so only the text itself reacts to taps,
                        // not the 12 dp margin around it.
                        Box(
                            modifier = Modifier
                                .padding(12.dp)
                                .clickable(onClick = { onClick() })
                        ) {
                            // The caller can change codeValue and codeColor between compositions,
                            // for example to show a countdown while the label is not meant to be
                            // tapped. This composable never disables the click itself.
                            Text(
                                text = codeValue,
                                style = TextStyle(
                                    color = codeColor,
                                    fontSize = textSize,
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * The password field's rounded grey-box twin. The character filter, show/hide toggle and
 * clear-button behavior match NewPasswordTextField; only the decoration differs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShadowPasswordTextField(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.password_desc),
    needRegex: Boolean = true,
    defaultEyeOn: Boolean = false,
    value: String,
    textSize: TextUnit = 14.sp,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Same rule as the other password field: the initial value is taken from defaultEyeOn once and
    // then kept in local state.
    var eyeOn by remember {
        mutableStateOf(defaultEyeOn)
    }

    // An edit is forwarded only if it is empty or made wholly of the allowed characters. Otherwise
    // it is dropped and the shown text stays the same, since the field displays only value.
    BasicTextField(
        value = value,
        onValueChange = {
            if (needRegex) {
                // only letters, digits and the listed symbols are accepted
                if (it.matches(Regex("[0-9a-zA-Z{}\\[\\]#%*+=_|~<>\u20ac\u00a3\u00a5\u2022.,?!'-/:;()\$&@\"^]+"))
                    || it.isEmpty()
                ) {
                    onValueChange(it)
                }
            } else {
                onValueChange(it)
            }
        },
        modifier = modifier.background(Color.Transparent),
        textStyle = TextStyle(
            fontSize = textSize,
            textAlign = TextAlign.Start
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        visualTransformation = if (eyeOn) VisualTransformation.None else PasswordVisualTransformation(),
        cursorBrush = SolidColor(colorResource(id = R.color.black_1)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // There is no icon or underline here. The box's 12 dp padding supplies the inset,
                // and the Row holds text, the optional clear button and the eye toggle.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        if (value.isEmpty()) {
                            Text(
                                text = label,
                                modifier = Modifier.alpha(0.4f),
                                fontSize = textSize
                            )
                        }
                        innerTextField()
                    }
                    // The clear button appears only once text exists. Its "" goes straight to the
                    // caller and does not pass through the filter above.
                    if (value.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .size(32.dp, 42.dp)
                                .clickable(onClick = { onValueChange("") }),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_clear),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    // Toggling eyeOn changes both visualTransformation and the icon on the next
                    // recomposition.
                    Box(
                        modifier = Modifier
                            .size(32.dp, 42.dp)
                            .clickable(onClick = { eyeOn = !eyeOn }),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = if (eyeOn) {
                                painterResource(id = R.drawable.ic_pwd_on)
                            } else {
                                painterResource(id = R.drawable.ic_pwd_off)
                            },
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    )
}

/**
 * General single-line input in a 48 dp grey rounded box. The caller can set keyboard options,
 * colors and size, and gets an extra action callback on Done. The box's background, clip and
 * height are appended after the caller's modifier.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
    label: String = stringResource(id = R.string.user_robot_list_edit_name),
    value: String,
    textColor: Color = Color(0xFF222222),
    textSize: TextUnit = 12.sp,
    onValueChange: (String) -> Unit,
    action: (String) -> Unit = {},
) {
    // Done first hides the keyboard, then calls action.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .height(48.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // No cursorBrush is given, so the cursor uses BasicTextField's default brush, not the
        // black_1 color used by the email and password fields.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = textColor,
                fontSize = textSize,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    action.invoke(value)
                }
            ),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed 12 dp start inset takes the place of padding on the outer box.
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder uses the text color at 40% alpha, so it follows
                        // textColor instead of using a fixed fade modifier.
                        if (value.isEmpty()) {
                            Text(
                                text = label,
                                color = textColor.copy(alpha = 0.4f),
                                fontSize = textSize
                            )
                        }
                        innerTextField()
                    }
                }
            }
        )
    }
}

//对话框输入框
@Composable
fun DialogTextField(
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    label: String = stringResource(id = R.string.dialog_textfield_input_text),
    content: MutableState<String>,
    onValueChange: (String) -> Unit,
    showError: MutableState<Boolean>
) {
    // Reads content.value directly, so any write to that state, from the caller or elsewhere,
    // recomposes the field. Edits still arrive only through onValueChange; this composable never
    // writes to content.
    BasicTextField(
        value = content.value,
        onValueChange = onValueChange,
        modifier = Modifier
            .background(Color.Transparent, RectangleShape)
            .fillMaxWidth()
            .height(36.dp),
        textStyle = TextStyle(
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        ),
        keyboardOptions = keyboardOptions,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Here the inner text is placed before the placeholder, so the label draws over
                // it. This is harmless only because the label appears just while the content is
                // blank.
                innerTextField()
                // isBlank treats whitespace-only input such as "   " as empty, so the label shows
                // over it. A blank label suppresses the placeholder entirely.
                if (content.value.isBlank() && !label.isBlank()) {
                    Text(
                        text = label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(0.6f),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // The underline turns red while showError.value is true and is light grey
                // otherwise. Reading the state here makes the divider recompose when the error
                // flag flips.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.BottomCenter),
                    color = Color(if (showError.value) 0xFFFF3B30 else 0xFFEEEEEE)
                )
            }
        }
    )
}


/**
 * Minimal email input with no placeholder, background or icon: a 12 dp leading spacer, then a 12
 * sp text field. The caller's modifier styles the surrounding Row.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // alignByBaseline aligns this field by its first text baseline inside the Row. Only the
        // Spacer is a sibling here, and it has no baseline.
        BasicTextField(
            value = value,
            onValueChange = {
                onValueChange(it)
            },
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .fillMaxWidth()
                .alignByBaseline(),
            textStyle = TextStyle(
                color = Color(0xFF222222),
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The Box only centers the text vertically at the start. There is no
                    // placeholder, so an empty field shows nothing.
                    innerTextField()
                }
            }
        )
    }
}

/**
 * Read-only Wi-Fi name display in the 48 dp grey box, with a trailing arrow. Because the text
 * field is disabled, the only interaction is the arrow's onWifiSettingsClick.
 */
@Composable
fun WifiTextField(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.robot_select_wifi_title),
    value: String,
    textColor: Color = Color(0xFF222222),
    textSize: TextUnit = 14.sp,
    onValueChange: (String) -> Unit,
    onWifiSettingsClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .height(48.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // With enabled = false the field cannot take focus or typing, so onValueChange is not
        // triggered by the user. The shown name changes only when the caller passes a new value.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .fillMaxWidth(),
            enabled = false,
            textStyle = TextStyle(
                color = textColor,
                fontSize = textSize,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii
            ),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder label shows while no network name has been supplied.
                        if (value.isEmpty()) {
                            Text(
                                text = label,
                                color = textColor.copy(alpha = 0.4f),
                                fontSize = textSize
                            )
                        }
                        innerTextField()
                    }
                    // The 40x48 dp box matches the field's full height, giving a tall tap target.
                    // Taps on the text area itself do nothing, because the field is disabled.
                    Box(
                        modifier = Modifier
                            .size(40.dp, 48.dp)
                            .clickable(onClick = { onWifiSettingsClick() }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The arrow is tinted with the text color at 40% alpha, the same shade as
                        // the placeholder.
                        Image(
                            painter = painterResource(id = R.drawable.ic_right_arrow_white),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp, 16.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(textColor.copy(alpha = 0.4f))
                        )
                    }
                }
            }
        )
    }
}
/**
 * Editable input in the same 48 dp grey box as the other Wi-Fi field, with a 12 dp leading inset.
 * It has no placeholder, no clear button and no trailing icon.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun WifiSetField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.grey_3), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .height(48.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // keyboardOptions is not passed, so BasicTextField's default options apply. Done still
        // hides the keyboard through keyboardActions.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = Color(0xFF222222),
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // innerTextField is not given a weight, so it takes only as much width as it
                    // measures within the Row after the spacer.
                    innerTextField()
                }
            }
        )
    }
}
/**
 * Shows a string in a 48 dp rounded box. It cannot be edited and has no click handling.
 */
@Composable
fun TextContent(
    modifier: Modifier = Modifier,
    value: String
) {
    // padding comes before background, so the 16 dp horizontal inset lies outside the colored
    // rounded area and the box appears narrower than its parent.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.background, RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // maxLines = 1 with ellipsis cuts long values to a single line ending in "…" rather than
        // growing the 48 dp box.
        Text(
            text = value,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = Color(0xFF222222),
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
