/*
 * Marks one message; read defaults to true.
 */
package com.garrozo.android.core.message

data class ReadAllMessage(val messageId: String, val read: Boolean = true)
