/*
 * Acts as a process-wide bus with two hot flows, one for push messages and one for app messages.
 * Producers call the handle methods, and consumers collect the read-only views.
 */
package com.garrozo.android.core

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class MessageBusImpl @Inject constructor() : PushMessageHandler {
    /**
     * A replay of 1 hands each new collector the latest message. With DROP_OLDEST the buffer never
     * blocks, and a slow collector loses older messages.
     */
    private val mutablePushFlow = MutableSharedFlow<MsgPushType>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val mutableAppMsgFlow = MutableSharedFlow<AppMsgType>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override fun pushMessages(): SharedFlow<MsgPushType> =
        mutablePushFlow.asSharedFlow()
    override fun appMessages(): SharedFlow<AppMsgType> =
        mutableAppMsgFlow.asSharedFlow()

    /**
     * With DROP_OLDEST overflow, tryEmit does not fail for lack of space, so the result can be
     * ignored.
     */
    override fun handlePushMessage(valueOf: MsgPushType) {
        mutablePushFlow.tryEmit(valueOf)
    }

    override fun handleAppMessage(msg: AppMsgType) {
        mutableAppMsgFlow.tryEmit(msg)
    }
}
