/*
 * Sealed set of account actions: dismissing, resetting, or submitting a name string.
 */
package com.garrozo.android.ui.account

sealed class AccountAction {
    object DismissAction: AccountAction()
    data class NameAction(val name: String): AccountAction()
    object ResetAction: AccountAction()
}
