package com.garrozo.android.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AppHost

/** Starts [screen] (with the stand-in server up), as the app does. */
internal fun open(screen: Class<out Activity>, intent: Intent.() -> Unit = {}): Activity =
    AppHost.server.let { AppHost.start(Intent(AppHost.app, screen).apply(intent)) }

/** The screen the app opens next; the one under it pauses, as on a phone. */
internal fun openedOver(below: Activity): Activity =
    AppHost.next().also { getInstrumentation().callActivityOnPause(below) }

/** The text of the last toast shown (toasts are posted to the main looper). */
internal fun toast(): String? =
    shadowOf(Looper.getMainLooper()).idle().let { ShadowToast.getTextOfLatestToast()?.toString() }
