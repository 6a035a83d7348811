/*
 * Hosts EnjoyScreen in an activity after setting the status bar color; the screen's back action
 * finishes the activity.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import com.garrozo.android.ui.compose.setStatusBarColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerActivity : ManagerActivityBase() {
    @Composable
    override fun Content() {
        setStatusBarColor()
        EnjoyScreen(
            onBack = { finish() },
        )
    }
}
