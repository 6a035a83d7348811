/*
 * Pairs a device id with a string data payload, compared by value.
 */
package com.garrozo.android.ui.h5

data class DpData(val deviceId: String, val data: String)
