package com.garrozo.android.ui.config

/**
 * An unchecked exception whose message is built as "code: msg".
 */
class IOTBizException(val code: String, val msg: String) : RuntimeException("$code: $msg")
