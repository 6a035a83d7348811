/*
 * Lists the account actions, each paired with the string resource that labels it.
 */
package com.garrozo.android.ui.account

import androidx.annotation.StringRes
import com.garrozo.android.ui.R

internal enum class AccountFunc(@StringRes val stringRes: Int) {
    RestFunc(R.string.user_reset_password_title),
    DeleteFunc(R.string.user_account_delete),
}
