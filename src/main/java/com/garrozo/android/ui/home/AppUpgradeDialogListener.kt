/*
 * Dialog click handler that closes the dialog and starts the upgrade for the given AppInfo,
 * whichever button was pressed.
 */
package com.garrozo.android.ui.home

import android.content.DialogInterface
import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.ui.AppUpgrader

class AppUpgradeDialogListener(
    private val activity: HomeActivity,
    private val appInfo: AppInfo
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        AppUpgrader.upgrade(activity, appInfo)
    }
}
