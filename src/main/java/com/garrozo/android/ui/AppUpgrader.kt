/*
 * Opens the upgrade screen with the chosen version attached as an extra; putExtra compiles only
 * because AppInfo is Parcelable or Serializable.
 */
package com.garrozo.android.ui

import android.content.Context
import android.content.Intent
import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.ui.about.UpgradeActivity

/** Starts the download and install of a newer app version (the about and home update dialogs). */
object AppUpgrader {
    @JvmStatic
    fun upgrade(context: Context, appInfo: AppInfo) {
        // UpgradeActivity reads the version under "obj1" and hands it on to UpgradeService.
        context.startActivity(Intent(context, UpgradeActivity::class.java).putExtra("obj1", appInfo))
    }
}
