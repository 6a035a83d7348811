/*
 * Shows a full-screen avatar with black system bars and light icons, passes the intent's "message"
 * extra as the image URL and finishes the activity on up press.
 */
package com.garrozo.android.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrozo.android.ui.compose.setSystemBarsColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AvatarActivity : HiltAvatarActivity() {
    @Composable
    override fun Content() {
        setSystemBarsColor(Color.Black, darkIcons = false)
        val message = intent.getStringExtra("message")
        AvatarScreen(avatarUrl = message, upPress = { finish() })
    }
}
