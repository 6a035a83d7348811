/*
 * Sealed set of actions, so a when over MsgSetAction can be exhaustive.
 */
package com.garrozo.android.ui.message.set

sealed class MsgSetAction {
    data class DisturbSwitchAction(val switch: Boolean) : MsgSetAction()

    data class StartTimePickAction(val time: String) : MsgSetAction()

    data class EndTimePickAction(val time: String) : MsgSetAction()
}
