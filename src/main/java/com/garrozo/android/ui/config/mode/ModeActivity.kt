/*
 * Hosts the device-setup entry screen. Its Compose content renders BleScreen with a Hilt-provided
 * ModeViewModel and turns BleScreen's callbacks into navigation and analytics. A
 * ModeAction.ConfigDevice or a picked model starts ConfigActivity with the device data as extras.
 * Idle and Refresh both open the shared support page in H5Activity, each at a different route.
 * Each branch logs through the injected SessionTracker before navigating, and either the back key
 * or BleScreen's last callback closes the activity.
 */
package com.garrozo.android.ui.config.mode

import android.content.Intent
import android.view.KeyEvent

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.config.ConfigActivity
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import com.garrozo.android.ui.h5.H5Activity
import com.garrozo.android.ui.SpUtils
import app.session.SessionTracker
import app.domain.AccountInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ModeActivity : ModeActivityBase() {

    @Inject
    lateinit var spUtils: SpUtils

    @Inject
    lateinit var appConfig: AccountInfo

    @Inject
    lateinit var twService: SessionTracker

    @Composable
    override fun Content() {
        // Sets the tracker category before any event below is logged; these two lines run whenever
        // Content composes.
        twService.category = "配网"
        twService.logEvent("Android_page_view", "page_name" to "配网首页")
        setSystemBarsColor()
        val context = LocalContext.current
        // hiltViewModel scopes the view model to this activity, so the same instance survives
        // recomposition and configuration changes.
        val viewModel: ModeViewModel = hiltViewModel()
        BleScreen(viewModel, spUtils, {
            when (it) {
                is ModeAction.ConfigDevice -> {
                    // Only this branch passes true to getSessionId; every other log call here
                    // passes false.
                    twService.logSetUpNet(
                        "netconfig_discover_add" to "发现新设备-添加",
                        "session_Id" to twService.getSessionId(true)
                    )
                    // Carries both the model and the scanned BLE device, unlike the model-picking
                    // callback below, which sends only "model".
                    val safeTarget = Intent(context, ConfigActivity::class.java)
                    safeTarget.putExtra("model", it.mzBleScanDevice.modelBean)
                    safeTarget.putExtra("ble", it.mzBleScanDevice.scanDeviceBean)
                    context.startActivity(safeTarget)
                }
                is ModeAction.Idle -> {

                    // Logs twice, first a setup-net event and then a page view, before opening the
                    // help route.
                    twService.logSetUpNet(
                        "netconfig_help" to "标题栏-帮助",
                        "session_Id" to twService.getSessionId(false),
                        "set_up_net_type" to twService.extraInfo,
                    )

                    twService.logEvent(
                        "set_up_net",
                        "page_name" to "配网帮助页",
                        "session_Id" to twService.getSessionId(false),
                    )

                    // Both help pages share the same support page under appConfig.accountName and
                    // differ only in the fragment route.
                    H5Activity.Launcher.start(
                        context,
                        "${appConfig.accountName}/h5/app/support.html#/help?"
                    )
                }
                is ModeAction.Refresh -> {
                    twService.logSetUpNet(
                        "netconfig_discover_help" to "发现新设备-帮助",
                        "session_Id" to twService.getSessionId(false),
                        "set_up_net_type" to twService.extraInfo,
                    )
                    twService.logEvent(
                        "set_up_net",
                        "page_name" to "扫描帮助页",
                        "session_Id" to twService.getSessionId(false),
                    )
                    H5Activity.Launcher.start(
                        context,
                        "${appConfig.accountName}/h5/app/support.html#/discoverHelp?"
                    )
                }
                // Scanning and model loading are the view model's.
                else -> {}
            }
        }, { model ->
            twService.logSetUpNet(
                "netconfig_select_model" to "选择设备型号",
                "session_Id" to twService.getSessionId(false),
            )

            // On this path ConfigActivity is started with the "model" extra alone and no "ble"
            // extra.
            val safeTarget = Intent(context, ConfigActivity::class.java)
            safeTarget.putExtra("model", model)
            context.startActivity(safeTarget)
        }) {
            // The trailing lambda is BleScreen's last parameter; when BleScreen calls it, the
            // activity finishes.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is consumed and closes the activity directly, and returning true keeps super
            // from also handling it; any other key falls through to the default handling.
            KeyEvent.KEYCODE_BACK -> {
                finish()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
