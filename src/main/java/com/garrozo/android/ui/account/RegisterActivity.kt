/*
 * Runs account registration as an activity that hosts a two-step Compose navigation graph: email
 * verification first, then password entry. Both steps use the activity's one RegisterViewModel,
 * which onCreate marks with the REGISTER code type. Finishing the password step opens the home
 * screen and closes this activity.
 */
package com.garrozo.android.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garrozo.android.core.account.VerificationCodeType
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.home.HomeActivity
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : HiltRegisterActivity() {

    /**
     * viewModels() scopes the model to this activity, so both routes get the same instance and
     * state from the email step is still there for the password step.
     */
    private val viewModel: RegisterViewModel by viewModels()

    @Composable
    override fun Content() {
        setSystemBarsColor()
        BaseScaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.user_register_title),
                    upPress = { finish() }
                )
            }
        ) {
            // Passing the activity lets the graph reach its private viewModel and call finish.
            RegisterNavHost(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the shared model is already created and keeps the REGISTER
        // type for both screens.
        viewModel.type = VerificationCodeType.REGISTER
    }

    companion object {
        /** Opens registration (after the terms are agreed). */
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }

        @Composable
        fun RegisterNavHost(
            activity: RegisterActivity,
            modifier: Modifier = Modifier,
            navController: NavHostController = rememberNavController(),
            startDestination: String = "email"
        ) {
            NavHost(
                modifier = modifier,
                navController = navController,
                startDestination = startDestination
            ) {
                composable(route = "email") {
                    // The email field starts empty; the callback pushes "inputPassword" onto the
                    // back stack, so Back returns to this step.
                    VerifyEmailScreen(
                        email = "",
                        onNavigateToInputPassword = { navController.navigate("inputPassword") },
                        model = activity.viewModel
                    )
                }
                composable(route = "inputPassword") {
                    PasswordInputScreen(
                        buttonLabel = stringResource(R.string.user_register_btn_register),
                        onNavigateToInputPassword = {
                            HomeActivity.Launcher.start(activity)
                            activity.finish()
                        },
                        viewModel = activity.viewModel
                    )
                }
            }
        }
    }
}
