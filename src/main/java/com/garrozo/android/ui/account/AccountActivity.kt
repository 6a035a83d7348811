/*
 * Shows the account screen in a full-screen scaffold whose top bar closes the activity on
 * up-press. Content first sets the system bar colors and then renders AccountScreen. The avatar
 * callback opens AvatarActivity and passes the given message under the "message" extra. The logout
 * callback opens LoginActivity and then finishes this activity.
 */
package com.garrozo.android.ui.account

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.AppTopBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivity : HiltAccountActivity() {

    @Composable
    override fun Content() {
        setSystemBarsColor()
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            AppTopBar(
                title = stringResource(id = R.string.user_account), upPress = {
                    finish()
                }
            )
        }, backgroundColor = MaterialTheme.colors.background
        ) {
            it.calculateTopPadding()
            // On logout, login is started before finish(), so closing this activity does not leave
            // the task without a screen to show.
            AccountScreen(showAvatar = { message ->
                val intent = Intent(
                    this@AccountActivity, AvatarActivity::class.java
                )
                intent.putExtra("message", message)
                startActivity(intent)
            }, logout = {
                LoginActivity.start(context = this@AccountActivity)
                finish()
            })
        }
    }

}
