package com.garrozo.android.core

/**
 * Lists the push message kinds relayed on MessageBusImpl's push flow.
 */
enum class MsgPushType {
    BIND,
    RESET,
    OWNER_DELETE,
    SLAVER_DELETE,
    SHARE,
    REMOVE_SHARE,
    SHARE_ACCEPT,
    SHARE_REFUSE,
    OTHERS_BIND,
    APP_CONTROL,
    DEFAULT,
}
