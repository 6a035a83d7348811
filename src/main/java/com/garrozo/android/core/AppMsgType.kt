/*
 * Lists the app-internal message kinds carried on MessageBusImpl's app message flow.
 */
package com.garrozo.android.core

enum class AppMsgType {
    REFRESH,
    PUSH_MSG,
    USER_MSG,
    GUIDE,
    REMOVE_GUIDE,
    NEW_ROBOT,
    UNPROCESSED_SHARED_MSG,
    CHANGE_AREA,
}
