/*
 * Runnable that delivers a Boolean MQTT state to the web bridge; result must be non-null when it
 * runs.
 */
package com.garrozo.android.ui.h5

import com.priralio.container.WebBridgeCallbacks

class JsBooleanRunnable(
    private val jsInvoker: WebBridgeCallbacks,
    private val result: Boolean?
) :
    Runnable {


    override fun run() {
        jsInvoker.notifyMqttState(result!!)
    }

}
