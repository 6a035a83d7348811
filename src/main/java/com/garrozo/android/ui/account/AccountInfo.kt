/*
 * Lists the account profile fields, each paired with the string resource used as its label.
 */
package com.garrozo.android.ui.account

import com.garrozo.android.ui.R

enum class AccountInfo(val stringRes: Int) {
    AVATAR(R.string.user_account_avatar),
    NAME(R.string.user_account_name),
    EMAIL(R.string.email_desc),
    AREA(R.string.user_account_area),
}
