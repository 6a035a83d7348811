/*
 * Retry handler for plugin loading: cancels any running download job, then starts downloading the
 * same plugin again.
 */
package com.garrozo.android.ui.h5

import android.view.View
import com.garrozo.android.core.domain.Plugin
import logging.Logger

class PluginClickListener(private val activity: DevicePluginH5Activity, private val plugin: Plugin) :
    View.OnClickListener {

    override fun onClick(v: View) {
        Logger.d("plugin loading retry")
        activity.downloadJob?.cancel(null)
        activity.downloadPlugin(plugin)
    }
}
