/*
 * Receives a Boolean MQTT result and posts it to the UI thread as a JsBooleanRunnable, which
 * forwards it to the web bridge.
 */
package com.garrozo.android.ui.h5

import app.mqtt2.BooleanCallback
import com.priralio.container.WebBridgeCallbacks

class JsBooleanCallback(
    private val activity: DevicePluginH5Activity, private val jsInvoker: WebBridgeCallbacks
) :
    BooleanCallback {

    override fun onResult(result: Boolean?) {
        activity.runOnUiThread(
            JsBooleanRunnable(
                jsInvoker,
                result
            )
        )
    }

}
