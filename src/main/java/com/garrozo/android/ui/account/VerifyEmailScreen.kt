/*
 * Composes the email verification form: an email field, a code field whose trailing button
 * requests a code, and a Next button that submits both. The typed email and code live in local
 * remembered state. The loading dialog and countdown label come from the view model's uiState.
 * One-off results from the view model's events flow go to EmailStateCollector, which shows toasts
 * or navigates onward.
 */
package com.garrozo.android.ui.account

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.ShadowCodeTextField
import com.garrozo.android.ui.widget.ShadowEmailTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.dialog.LoadingDialog

/**
 * 验证邮箱
 *
 * @param email 外部传递的邮箱
 * @param onNavigateToInputPassword 跳转到输入用户密码页面
 */
@Composable
fun VerifyEmailScreen(
    email: String = "",
    onNavigateToInputPassword: () -> Unit,
    model: RegisterViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsState()
    // Keyed on a constant, so collection starts once when the screen enters composition and is
    // cancelled when it leaves; recompositions do not restart it.
    LaunchedEffect(true) {
        model.events.collect(EmailStateCollector(onNavigateToInputPassword, context))
    }
    // Shown only while uiState.showLoading is true, and removed on the next composition after the
    // flag clears.
    if(uiState.showLoading){
        LoadingDialog()
    }
    // Seeded from email only on first composition; because remember has no key, a later change to
    // the email parameter does not reset the field.
    val account = remember {
        mutableStateOf(email)
    }
    val code = remember {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(80.dp))
        ShadowEmailTextField(
            value = account.value,
            onValueChange = {
                account.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        )
        Spacer(Modifier.height(16.dp))
        // A countDown of -1 shows the button label in the primary color; any other value, for
        // example 42, shows "42(s)" in black_1.
        val etTxt = if (uiState.countDown == -1) {
            stringResource(R.string.login_verify_code_btn)
        } else {
            "${uiState.countDown}(s)"
        }
        val color = if (uiState.countDown == -1) {
            MaterialTheme.colors.primary
        } else {
            colorResource(R.color.black_1)
        }
        // Tapping the code button hides the keyboard, then asks the model to send a code to the
        // current email text; LocalContext must be an Activity here because the handler casts it
        // to find the focused view.
        ShadowCodeTextField(
            value = code.value,
            onValueChange = {
                code.value = it
            },
            codeColor = color,
            codeValue = etTxt,
            onClick = {
                //隐藏软键盘
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val v: View? = (context as Activity).currentFocus
                imm.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                //发送验证码
                model.sendEmailVerifyCode(account.value)

            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        )
        // The weighted spacer pushes Next toward the bottom of the column; Next stays disabled
        // until both fields hold non-blank text.
        Spacer(modifier = Modifier.weight(1f))
        //下一步
        EurekaButton(
            text = stringResource(R.string.robot_btn_next),
            enabled = account.value.isNotBlank() && code.value.isNotBlank(),
            onClick = {
                //校验验证码
                model.verifyCode(account.value, code.value)
            },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(44.dp))
        // Adds bottom space equal to the status bar inset, after the fixed 44dp gap.
        Spacer(modifier = Modifier.statusBarsPadding())
    }
}
