/*
 * Shows the logo at once, then routes to home or to login after a minimum wait. The wait and the
 * session check run in lifecycleScope, so both are cancelled if the activity is destroyed first.
 */
package com.garrozo.android.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.ui.account.LoginActivity
import com.garrozo.android.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.StartupConfig

/**
 * The launcher screen (theme Theme.Meizhi.Splash): the logo, then the login screen for a user who is
 * not logged in, or the home screen once the server has taken the stored session.
 */
@AndroidEntryPoint
class SplashActivity : HiltSplashActivity() {
    @Inject
    lateinit var accountManager: AccountRepository

    @Inject
    lateinit var startupConfig: StartupConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Logo() }
        }
        lifecycleScope.launch {
            // This is a floor, not a total, because the token request starts only after it. With
            // minShowMillis at 1000 and a 300 ms request, the logo shows for about 1.3 s.
            delay(startupConfig.minShowMillis)
            // The token check (GET auth/refresh-token): "5" means no session or one the server no
            // longer takes. Any other failure (no network) keeps the stored session.
            if (accountManager.isLoggedIn() && accountManager.refreshToken().code != "5") {
                // Reached only when refreshToken actually ran. For a logged-out user && stops
                // before it, so no request goes out.
                HomeActivity.start(this@SplashActivity)
            } else {
                LoginActivity.start(this@SplashActivity)
            }
            // Finishing after starting the next screen keeps the splash off the back stack, so
            // Back does not return to it.
            finish()
        }
    }
}
