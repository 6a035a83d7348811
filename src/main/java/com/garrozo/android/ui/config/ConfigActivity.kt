/*
 * Runs device setup for a product. onCreate reads the product, a btConfig flag and an optional
 * scanned BLE device from the launching intent, and picks the first screen. It then passes these
 * to DeviceConfigViewModel and ConfigNavGraph. Bluetooth setup is turned on only when the flag is
 * true and eurekaPref reports that this is not the first launch.
 */
package com.garrozo.android.ui.config

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.domain.AccountInfo
import app.domain.DeviceStore
import app.session.SessionTracker
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.privivex.smart.model.ble.LeScanDevice
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConfigActivity : ConfigActivityBase() {
    private var btConfig: Boolean = true
    private val viewModel: DeviceConfigViewModel by viewModels()
    private  lateinit var product: Product
    private   lateinit var initRoute:String
    @Composable
    override fun Content() {
        // For example, btConfig true on a first launch gives false here.
        ConfigNavGraph(
            modelBean = product, viewModel = viewModel, initRoute = initRoute,
            btConfig = btConfig && !eurekaPref.isFirstLaunch(),
            appConfig = appConfig
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent must carry a Product under "model", or this cast throws.
        product = intent.getSerializableExtra("model") as Product
        // If the extra is absent, this defaults to true.
        btConfig = intent.getBooleanExtra("btConfig", true)
        // A device already found over BLE skips the guide and starts at Wi-Fi selection
        initRoute = when (intent.getSerializableExtra("ble")) {
            is LeScanDevice -> "select_wifi_route"
            else -> "config_guide_route/{index}"
        }
        // Hilt injects the @Inject fields during this call, so eurekaPref and twService are used
        // only after it.
        super.onCreate(savedInstanceState)

        // The view model and the nav graph get the same btConfig.
        viewModel.initConfig(product, btConfig && !eurekaPref.isFirstLaunch())
        // A robot picked from the scan is the one Bluetooth set-up connects to.
        (intent.getSerializableExtra("ble") as? LeScanDevice)?.let {
            viewModel.configConnection.btConfigSchedule.configDevice.selectedDevice = it
        }
        twService.category = "配网"
        viewModel.fetchConfigGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @set:Inject
    lateinit var appConfig: AccountInfo

    @set:Inject
    lateinit var eurekaPref: DeviceStore

    @set:Inject
    lateinit var twService: SessionTracker
}
