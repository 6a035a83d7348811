/*
 * When run, logs under tag "sign" the MD5, SHA1 and SHA256 values SignatureUtil returns for this
 * app's own package name.
 */
package com.garrozo.android

import android.util.Log
import util.SignatureUtil

class SignatureLogger(val app: MzApplication) : Runnable {
    override fun run() {
        Log.d("sign", "MD5: " + SignatureUtil.getSignature(app, app.packageName, "MD5"))
        Log.d("sign", "SHA1: " + SignatureUtil.getSignature(app, app.packageName, "SHA1"))
        Log.d("sign", "SHA256: " + SignatureUtil.getSignature(app, app.packageName, "SHA256"))
    }
}
