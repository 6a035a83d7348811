/*
 * User events of the wifi screen, each handled by one branch of the view model's submitAction.
 */
package com.garrozo.android.ui.wifi

import com.garrozo.android.core.domain.WifiRecord

sealed class WifiAction {
    object LoadAction: WifiAction()
    data class DeleteRobotDialogAction(val wiFiRecord: WifiRecord): WifiAction()
    /**
     * delete tells whether the pending removal is confirmed.
     */
    data class DeleteAction(val delete:Boolean): WifiAction()
    data class ClickWifiAction(val wiFiRecord: WifiRecord): WifiAction()
    data class ChangeSsidAction(val ssid: String): WifiAction()
    data class ChangePwdAction(val pwd: String): WifiAction()
    object SaveAction: WifiAction()
}
