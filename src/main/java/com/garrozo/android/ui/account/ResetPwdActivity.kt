/*
 * Runs a two-step password reset: an email verification screen, then a password input screen, both
 * inside one navigation host under a top bar. Both screens share the activity's single
 * RegisterViewModel, which is marked for password reset when the activity is created. Whether the
 * intent carries an "email" extra decides the title and what happens when the flow completes.
 */
package com.garrozo.android.ui.account

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.toast.ToastHelper
import com.garrozo.android.core.account.VerificationCodeType
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPwdActivity : HiltResetPwdActivity() {
    /**
     * Builds the navigation graph from the given activity and reads its intent and view model
     * directly; it starts at the "email" route unless told otherwise.
     */
    companion object {
        @Composable
        fun ResetPwdNavHost(
            activity: ResetPwdActivity,
            modifier: Modifier = Modifier,
            navController: NavHostController = rememberNavController(),
            startDestination: String = "email",
        ) {
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = modifier
            ) {
                composable("email") {
                    // When the intent has no "email" extra, the screen receives an empty string.
                    VerifyEmailScreen(
                        email = activity.intent.getStringExtra("email").orEmpty(),
                        onNavigateToInputPassword = {
                            navController.navigate("inputPassword")
                        },
                        model = activity.viewModel
                    )
                }

                composable("inputPassword") {
                    val context = LocalContext.current
                    PasswordInputScreen(
                        onNavigateToInputPassword = {
                            if (activity.intent.getStringExtra("email") != null) {
                                ToastHelper.showToast(
                                    R.string.user_reset_password_notice_logout,
                                    context
                                )
                                LoginActivity.start(activity)
                            }
                            activity.finish()
                        },
                        viewModel = activity.viewModel
                    )
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // If the email address is passed in, the user has already logged in
        val email = intent.getStringExtra("email")
        setSystemBarsColor()
        // The title is "reset password" with an email extra, or "forgot password" without one.
        BaseScaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(
                        if (email != null) {
                            R.string.user_reset_password_title
                        } else {
                            R.string.login_forget_password
                        }
                    ),
                    upPress = { finish() },
                )
            },
            content = { ResetPwdNavHost(this@ResetPwdActivity) }
        )
    }

    /**
     * Scoped to the activity, so both routes work on the same instance.
     */
    private val viewModel: RegisterViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after the base onCreate, so the shared model is configured for reset codes.
        viewModel.type = VerificationCodeType.RESET_PASSWORD
    }
}
