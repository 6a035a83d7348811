/*
 * Closed set of actions passed to an Actions handler, so a when over them needs no else branch.
 */
package com.garrozo.android.ui.account

sealed class AccountAction2 {
    object ConfirmAction : AccountAction2()
    object CancelAction : AccountAction2()
    data class SelectAreaAction(val code: Int) : AccountAction2()
    object RefreshAction : AccountAction2()
    data class FilterAction(val filter: String) : AccountAction2()
}

/** The select-area screen's handler of its actions. */
typealias Actions = (AccountAction2) -> Unit
