package com.garrozo.android.ui.about

import androidx.compose.runtime.Composable
import com.garrozo.android.ui.base.BaseComposeActivity
import com.garrozo.android.ui.compose.setStatusBarColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevActivity : BaseComposeActivity() {

    @Composable
    override fun Content() {
        setStatusBarColor()
        // Back from the dev screen finishes this activity, returning to whatever screen opened it.
        DevScreen(onBackClick = {
            this@DevActivity.finish()
        })
    }
}
