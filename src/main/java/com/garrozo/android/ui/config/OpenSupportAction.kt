/*
 * Opens the support help page through H5Activity, using an address made of the account name
 * followed by a fixed support path.
 */
package com.garrozo.android.ui.config

import android.content.Context
import app.domain.AccountInfo
import com.garrozo.android.ui.h5.H5Activity

class OpenSupportAction(private val context: Context, private val appConfig: AccountInfo): () -> Unit {
    override fun invoke() {
        H5Activity.Launcher.start(context, "${appConfig.accountName}/h5/app/support.html#/help?")
    }
}
