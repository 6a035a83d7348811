/*
 * Hilt entry-point activity whose Compose content sets the status bar colour and shows the message
 * center screen, finishing itself when that screen calls its callback.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import com.garrozo.android.ui.compose.setStatusBarColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MsgCenterActivity : MsgCenterBaseActivity() {
    @Composable
    override fun Content() {
        setStatusBarColor()
        MsgCenterScreen {
            finish()
        }
    }
}
