/*
 * Opens the support page for setup errors, built from the account name, with pid and error added
 * as query values exactly as given.
 */
package com.garrozo.android.ui.config

import android.content.Context
import app.domain.AccountInfo
import com.garrozo.android.ui.h5.H5Activity

internal class OpenSupportErrorPageAction(
    private val context: Context,
    private val appConfig: AccountInfo
) : (String, String) -> Unit {
    override fun invoke(pid: String, error: String) {
        H5Activity.Launcher.start(
            context,
            appConfig.accountName + "/h5/app/support.html#/config?pid=" + pid + "&error=" + error
        )
    }
}
