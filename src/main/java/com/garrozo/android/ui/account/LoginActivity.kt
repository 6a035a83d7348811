/*
 * Hosts the login flow. This Hilt-injected activity renders, through its Content override, a
 * Compose navigation host whose single "login" route shows LoginScreen with the activity's view
 * model. Each navigation callback given to LoginScreen launches a separate activity rather than
 * another route. The companion start function relaunches this screen as the root of a fresh task.
 */
package com.garrozo.android.ui.account

import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : HiltLoginActivity() {

    companion object {
        fun start(context: ContextWrapper) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity already in the task, so Back cannot
            // return to screens opened before login; NEW_TASK also lets a non-activity context
            // start it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("message", null as String?)
            context.startActivity(intent)
        }

    }

    @Inject
    lateinit var accountManager: AccountRepository

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()
    @Composable
    override fun Content() {

        LoginRegisterNavHost(viewModel)
    }

    @Composable
    fun LoginRegisterNavHost(
        model:LoginViewModel,
        modifier: Modifier = Modifier,
        navController: NavHostController = rememberNavController(),
        startDestination: String = "login",
    ) {
        // The default startDestination "login" must match the only route defined below.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
        ) {

            composable(route = "login") {
                LoginScreen(
                    onNavigateToRegister = {
                        startActivity(Intent(this@LoginActivity, ProtocolConfirmActivity::class.java))
                    },
                    onNavigateToForgot = {
                        startActivity(Intent(this@LoginActivity, ResetPwdActivity::class.java))
                    },
                    onNavigateToHome = {
                                     HomeActivity.Launcher.start(this@LoginActivity)
                    },
                    onNavigateToAreaSelect = {
                        startActivity(Intent(this@LoginActivity,SelectAreaActivity::class.java))
                    },
                    viewModel = model
                )

            }


        }
    }
}
