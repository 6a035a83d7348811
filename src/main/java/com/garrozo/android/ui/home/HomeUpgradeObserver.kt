/*
 * Forwards each AppInfo update to the wrapped lambda as a LiveData Observer.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer
import com.garrozo.android.core.upgrade.AppInfo

class HomeUpgradeObserver(private val function: (AppInfo) -> Unit) : Observer<AppInfo> {

    override fun onChanged(t: AppInfo) = function(t)
}
