/*
 * Hosts the Wi-Fi screens. This Hilt-enabled activity gets a WifiViewModel scoped to itself, sets
 * the system bar colours, and renders the Wi-Fi navigation graph with that view model.
 */
package com.garrozo.android.ui.wifi

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.garrozo.android.ui.compose.setSystemBarsColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WifiActivity : AbstractWifiActivity() {

    /**
     * The view model is created lazily on first access and outlives configuration changes, so
     * every screen in the graph shares one instance.
     */
    private val viewModel by viewModels<WifiViewModel>()

    @Composable
    override fun Content() {
        setSystemBarsColor()
        WifiNavGraph(viewModel = viewModel)
    }

    companion object {
        /** Opens the saved Wi-Fi list. */
        fun start(context: Context) =
            context.startActivity(Intent(context, WifiActivity::class.java))
    }
}
