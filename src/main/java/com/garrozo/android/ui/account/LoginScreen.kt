/*
 * Draws the email login page and routes its taps either to navigation callbacks or to
 * LoginViewModel. State comes from the view model: viewState drives the loading dialog, areaCode
 * sets the region label and gates actions, and eventFlow is collected into a LoginResultCollector
 * that turns results into navigation, toasts or error messages. EmailLoginContent holds the typed
 * email and password and hands them up through its login lambda when the button is tapped. When
 * accountService reports a signed-in user, the region label is hidden and login, forgot-password
 * and register go through without any region check; otherwise each needs a non-null area code of
 * zero or more.
 */
package com.garrozo.android.ui.account

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.clickableNoRipple
import com.garrozo.android.ui.widget.NewEmailTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import com.garrozo.android.ui.widget.NewPasswordTextField
import app.toast.ToastHelper.showToast

@Composable
fun LoginScreen(
    onNavigateToRegister: () -> Unit,
    onNavigateToForgot: () -> Unit,
    onNavigateToHome: () -> Unit,
    onNavigateToAreaSelect: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Recomposes whenever viewState emits; only showLoading is read from it here.
    val loadingState by viewModel.viewState.collectAsState()
    // A null value or a negative code both count as no region chosen in the checks below.
    val areaCodeNullable by viewModel.areaCode.collectAsState()

    val keyboardController = LocalSoftwareKeyboardController.current

    setSystemBarsColor(Color.White, true)

    // Keyed on a constant, so collection starts once when the screen enters composition and is
    // cancelled when it leaves; later recompositions do not restart it, so the collector keeps the
    // onNavigateToHome passed the first time.
    LaunchedEffect(true) {
        viewModel.eventFlow.collect(LoginResultCollector(onNavigateToHome = onNavigateToHome, context))
    }

    // The dialog is part of composition, so it disappears on the first recomposition after
    // showLoading turns false.
    if (loadingState.showLoading) {
        LoadingDialog()
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .pointerInput(Unit) {
                // A tap on empty page space hides the soft keyboard.
                detectTapGestures {
                    keyboardController?.hide()
                }
            }
    ) {
        // loginTypeRef positions the register link at the bottom right.
        val (areaTextRef, logoRef, llInputRef, loginTypeRef, forgetPasswordRef) = createRefs()
        // The region label appears only when accountService reports no signed-in user.
        if (!viewModel.accountService.isLoggedIn()) {
            // Example: a code of 0 with a non-empty name shows that name; a null value, a code of
            // -1 or an empty name shows the select-your-country text instead.
            val areaText = if (areaCodeNullable != null && areaCodeNullable!!.code > -1 && !TextUtils.isEmpty(
                    areaCodeNullable!!.name
                )
            ) {
                // The !! is needed because areaCodeNullable is a delegated property, which Kotlin
                // cannot smart-cast after the null check.
                areaCodeNullable!!.name
            } else {
                stringResource(R.string.select_your_country)
            }
            Text(
                text = areaText,
                Modifier
                    .constrainAs(areaTextRef) {
                        top.linkTo(parent.top, margin = 20.dp)
                        end.linkTo(parent.end, margin = 24.dp)
                    }
                    .clickableNoRipple(
                        onClick = onNavigateToAreaSelect
                    ),
                color = colorResource(R.color.black_1),
                fontSize = 14.sp
            )
        }
        // The logo is centred horizontally 133 dp below the top, and the input form is anchored to
        // its bottom edge.
        Image(painter = painterResource(R.drawable.ic_logo_dark),
            modifier = Modifier
                .constrainAs(logoRef) {
                    top.linkTo(parent.top, margin = 133.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(143.dp, 24.dp),
            contentDescription = "",
            contentScale = ContentScale.Fit,
        )


        EmailLoginContent(
            modifier = Modifier
                .constrainAs(llInputRef) {
                    // Anchored 70 dp under the logo, so moving or resizing the logo also moves the
                    // form.
                    top.linkTo(logoRef.bottom, margin = 70.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            login = { account, pwd ->
                if (viewModel.accountService.isLoggedIn()) {
                    // Signed-in users skip the region check entirely.
                    viewModel.emailLogin(
                        account,
                        pwd
                    )
                } else {
                    // This matches the label's code > -1 test: a code of 0 passes, while null or
                    // -1 shows the prompt toast and no login request is sent.
                    if (areaCodeNullable == null || areaCodeNullable!!.code < 0) {
                        showToast(R.string.select_your_country, context)
                    } else {
                        viewModel.emailLogin(
                            account,
                            pwd
                        )
                    }
                }
            })


        // The forgot-password link sits at the bottom left, 51 dp above the bottom edge, level
        // with the register link.
        Text(
            text = stringResource(R.string.login_forget_password),
            modifier = Modifier
                .constrainAs(forgetPasswordRef) {
                    bottom.linkTo(parent.bottom, margin = 51.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                }
                .clickableNoRipple(
                    onClick = {
                        if (viewModel.accountService.isLoggedIn()) {
                            onNavigateToForgot()
                        } else {
                            // Uses the same region gate as login, so navigation happens only with
                            // a chosen area code.
                            if (areaCodeNullable == null || areaCodeNullable!!.code < 0) {
                                showToast(
                                    R.string.select_your_country,
                                    context
                                )
                            } else {
                                onNavigateToForgot()
                            }
                        }
                    }
                ),
            color = colorResource(R.color.black_1),
            fontSize = 14.sp
        )


        // Mirrors the forgot-password link at the bottom right, with the same 51 dp bottom margin.
        Text(
            text = stringResource(R.string.login_register),
            modifier = Modifier
                .constrainAs(loginTypeRef) {
                    bottom.linkTo(parent.bottom, margin = 51.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                }
                .clickableNoRipple(
                    onClick = {
                        if (viewModel.accountService.isLoggedIn()) {
                            onNavigateToRegister()
                        } else {
                            // Uses the same region gate again; without a valid code, the toast
                            // replaces navigation to register.
                            if (areaCodeNullable == null || areaCodeNullable!!.code < 0) {
                                showToast(
                                    R.string.select_your_country,
                                    context
                                )
                            } else {
                                onNavigateToRegister()
                            }
                        }
                    }
                ),
            color = colorResource(R.color.black_1),
            fontSize = 14.sp
        )
    }
}



/**
 * Keeps the email and password text locally and reports them only through login when the button is
 * pressed; the strings are passed on exactly as typed, with no trimming or validation here.
 */
@Composable
fun EmailLoginContent(
    modifier: Modifier = Modifier,login:(String,String)->Unit) {
    Column(modifier.widthIn(min = 284.dp).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // remember keeps the text across recompositions but resets it when this content leaves
        // composition.
        var email by remember { mutableStateOf("") }
        NewEmailTextField(
            value = email, onValueChange = { email = it },
            modifier = Modifier.fillMaxWidth().height(42.dp)
        )

        Spacer(Modifier.height(16.dp))


        var password by remember { mutableStateOf("") }
        NewPasswordTextField(
            modifier = Modifier.fillMaxWidth().height(42.dp),
            value = password,
            onValueChange = {password = it})

        // The 47 dp gap separates the password field from the login button.
        Spacer(Modifier.height(47.dp))

        val keyboardController = LocalSoftwareKeyboardController.current
        // enabled is fixed to true, so login is called even with empty fields; the keyboard is
        // hidden before login is called.
        EurekaButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            text = stringResource(id = R.string.login_desc),
            onClick = {
                keyboardController?.hide()
                login(email,password)
            }
        )
    }
}
