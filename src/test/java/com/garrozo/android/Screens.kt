package com.garrozo.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.AppHost

/** A Compose screen as a user touches it: the nodes of the activity's window and of its open dialogs. */
object Screens {
    fun nodes(activity: Activity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        fun walk(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(true)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return (listOf(activity.window.decorView) + dialogs).flatMap { walk(it) }
    }

    fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the (last shown) clickable node that says [text]. */
    fun click(activity: Activity, text: String) =
        nodes(activity).last { text in texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

    /** Types [text] into the screen's [index]th text field. */
    fun type(activity: Activity, index: Int, text: String) =
        nodes(activity).filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** Starts [screen] (with the stand-in server up), as the app does. */
    fun open(screen: Class<out Activity>, intent: Intent.() -> Unit = {}): Activity =
        AppHost.server.let { AppHost.start(Intent(AppHost.app, screen).apply(intent)) }

    /** The screen the app opens next; the one under it pauses, as on a phone. */
    fun openedOver(below: Activity): Activity =
        AppHost.next().also { getInstrumentation().callActivityOnPause(below) }

    /** The text of the last toast shown (toasts are posted to the main looper). */
    fun toast(): String? = shadowOf(Looper.getMainLooper()).idle().let { ShadowToast.getTextOfLatestToast()?.toString() }

    /** Starts the app of the signed-in user and opens the home drawer's [item], as the user does. */
    fun fromDrawer(item: Int): Activity {
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        home.findViewById<NavigationView>(R.id.drawer_navigation)!!.menu.performIdentifierAction(item, 0)
        return AppHost.next()
    }
}
