/*
 * One app-wide instance keeps the count. The count only moves once lifecycleCallbacks is
 * registered with the Application, and the listener may be set or replaced at any time.
 */
package com.garrozo.android.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether the app is in the foreground: [lifecycleCallbacks] counts started activities and
 * tells [lifecycleObserver] when the count leaves or reaches zero.
 */
class UiState private constructor() {

    /** Told when the app comes to the front or goes to the back. */
    interface Listener {
        fun onFront()
        fun onBack()
    }

    var lifecycleObserver: Listener? = null
    private var started = 0

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Post-increment compares the old count, so the first start (0 to 1) means front.
            // Going from screen A to B, B starts (1 to 2) before A stops (2 to 1), so no
            // back/front pair fires.
            if (started++ == 0) lifecycleObserver?.onFront()
        }

        override fun onActivityStopped(activity: Activity) {
            // Pre-decrement fires when the last started activity stops (1 to 0).
            if (--started == 0) lifecycleObserver?.onBack()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmField
        val instance = UiState()
    }
}
