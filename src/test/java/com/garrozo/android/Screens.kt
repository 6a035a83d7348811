/*
 * Acts on screens without a Compose rule by walking AppHost's semantic nodes and calling a node's
 * click or set-text action directly, so no touch event is dispatched. click taps the last of
 * several matches, and type counts text fields from zero in node order; it fails when there are
 * too few. open reads AppHost.server before starting the activity, and openedOver fetches the new
 * screen before pausing the one below. toast idles the main looper first, since a posted toast
 * only appears after that, and returns null when none was shown.
 */
package com.garrozo.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AppHost

/** A Compose screen as a user touches it: the nodes of the activity's window and of its open dialogs (AppHost.nodes). */
object Screens {
    /** Taps the (last shown) clickable node that says [text]. */
    fun click(activity: Activity, text: String) =
        AppHost.nodes(activity).last { text in AppHost.texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

    /** Types [text] into the screen's [index]th text field. */
    fun type(activity: Activity, index: Int, text: String) =
        AppHost.nodes(activity).filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** Starts [screen] (with the stand-in server up), as the app does. */
    fun open(screen: Class<out Activity>, intent: Intent.() -> Unit = {}): Activity =
        AppHost.server.let { AppHost.start(Intent(AppHost.app, screen).apply(intent)) }

    /** The screen the app opens next; the one under it pauses, as on a phone. */
    fun openedOver(below: Activity): Activity =
        AppHost.next().also { getInstrumentation().callActivityOnPause(below) }

    /** The text of the last toast shown (toasts are posted to the main looper). */
    fun toast(): String? = shadowOf(Looper.getMainLooper()).idle().let { ShadowToast.getTextOfLatestToast()?.toString() }

    /**
     * Opens the drawer's [item] of [home] (by default the app of the signed-in user, started as the
     * launcher does), as the user does; returns the screen it opens.
     */
    fun fromDrawer(item: Int, home: Activity = AppHost.launch().let { AppHost.next() as HomeActivity }): Activity {
        // performIdentifierAction runs the menu item's handler as a tap would, and flag 0 asks for
        // no extra behaviour.
        home.findViewById<NavigationView>(R.id.drawer_navigation)!!.menu.performIdentifierAction(item, 0)
        // The default home is only built when the caller passes none: a launcher start, then the
        // screen that follows the splash.
        return AppHost.next()
    }
}
