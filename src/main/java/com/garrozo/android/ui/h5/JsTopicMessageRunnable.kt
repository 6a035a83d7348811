/*
 * Runnable that forwards one MQTT topic and its message to the web bridge when run.
 */
package com.garrozo.android.ui.h5

import com.priralio.container.WebBridgeCallbacks

class JsTopicMessageRunnable(
    private val jsInvoker: WebBridgeCallbacks,
    private val topic: String,
    private val msg: String,
) :
    Runnable {


    override fun run() {
        jsInvoker.sendMqttMessage(topic, msg)
    }

}
