/*
 * Handled by an exhaustive when in ModeViewModel.handleAction. Idle and Refresh reach it but
 * change nothing there, and the two data classes carry the picked product or found robot.
 */
package com.garrozo.android.ui.config.vm.mode

import com.garrozo.android.core.domain.Product

/** What the add-a-robot screen asks of ModeViewModel (and, for the help pages, of the activity). */
sealed class ModeAction {
    object StartScan : ModeAction()
    object StopScan : ModeAction()
    object LoadModels : ModeAction()

    /** The help page from the top bar. */
    object Idle : ModeAction()

    /** The help page of an empty scan. */
    object Refresh : ModeAction()

    data class SelectModel(val product: Product) : ModeAction()
    data class ConfigDevice(val mzBleScanDevice: MZBleScanDevice) : ModeAction()
}
