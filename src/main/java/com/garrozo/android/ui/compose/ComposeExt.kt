/*
 * Ties listeners to the time a composable is on screen. Each helper registers in a
 * DisposableEffect and removes the registration in onDispose, so nothing outlives the composable.
 * Callbacks are read through rememberUpdatedState, so recomposing with a new lambda reaches the
 * registered listener without registering again. NetWorkStatusMonitor is SystemBroadcastReceiver
 * for one system action.
 */
package com.garrozo.android.ui.compose

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [onEvent] for every lifecycle event of the current lifecycle owner while composed.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    val handler by rememberUpdatedState(onEvent)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle: a new owner removes the observer from the old lifecycle and adds a
    // fresh one to the new lifecycle.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { owner, event -> handler(owner, event) }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Registers a receiver for the given broadcast actions while composed; each intent goes to
 * [onSystemEvent]. Only the system and this app can reach it (not exported).
 */
@Composable
fun SystemBroadcastReceiver(action: List<String>, onSystemEvent: (Intent?) -> Unit) {
    val context = LocalContext.current
    val onEvent by rememberUpdatedState(onSystemEvent)
    // Keyed on the context and the action list. Lists compare by content, so a new list with the
    // same actions, like the one NetWorkStatusMonitor builds on each call, does not re-register.
    DisposableEffect(context, action) {
        val receiver = object : BroadcastReceiver() {
            // Reads onEvent, the latest callback, at each broadcast; the receiving context is not
            // used.
            override fun onReceive(context: Context?, intent: Intent?) = onEvent(intent)
        }
        val filter = IntentFilter().apply { action.forEach { addAction(it) } }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
}

/** The message [NetWorkStatusMonitor] sends when the phone's network changes. */
const val NETWORK_CHANGED = "com.priralio.robot.network.changed"

/**
 * Reports [NETWORK_CHANGED] to [onChange] on each connectivity change while composed (also once
 * on start, as the system broadcast is sticky).
 */
@Suppress("DEPRECATION")
@Composable
fun NetWorkStatusMonitor(onChange: (String?) -> Unit) =
    SystemBroadcastReceiver(listOf(ConnectivityManager.CONNECTIVITY_ACTION)) { onChange(NETWORK_CHANGED) }

/** Runs [onLongPress] when the element is long-pressed. */
fun Modifier.longPress(onLongPress: () -> Unit) =
    pointerInput(onLongPress) { detectTapGestures(onLongPress = { onLongPress() }) }
