package stubs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garrozo.android.AppComponentImpl
import com.garrozo.android.MzApplication
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.mqtt.Broker
import stubs.server.ApiServer

/**
 * Stands in for the phone that runs the app, for the start program and the tests (under
 * Robolectric): it runs the stand-in API server and MQTT broker, starts the manifest's launcher activity with the
 * real MzApplication and its DI, creates each activity the app starts, waits for the app's network
 * answers, reads the texts on a screen and saves pictures of it.
 */
object AppHost {
    /** The stand-in API server, on the port the manifest's runtime config points the app at, with the stand-in MQTT broker. */
    val server: ApiServer by lazy { Broker.shared; ApiServer().start() }

    val app: MzApplication get() = ApplicationProvider.getApplicationContext()

    /** The app's singleton component, as BaseApplication built it. */
    val component: AppComponentImpl get() = app.generatedComponent() as AppComponentImpl

    /** Creates an account on the server and stores a session the server issued in the app, as the login does. */
    fun signIn(email: String = "user${server.newToken().take(8)}@example.com"): ApiServer.Account {
        val account = server.createAccount(email, "secret123")
        val tokens = server.issueSession(account)
        component.sessionStore.get()
            .saveSession(tokens["expiresIn"].asLong, tokens["accessToken"].asString, tokens["refreshToken"].asString)
        return account
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as the phone's launcher does. */
    fun launch(): Activity {
        component.buildSettings.get().let { server.appSecrets[it.nickname] = it.token }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return start(intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name))
    }

    /** The Compose test rule, made after [unstick]. */
    fun composeRule() = unstick().let { createEmptyComposeRule() }

    /**
     * Robolectric's reset between tests can drop the message that Compose's main-thread dispatcher
     * (one per JVM) has posted and waits for, which leaves it and the global snapshot's changes
     * stuck for the later tests: what it holds is run, and the changes applied.
     */
    fun unstick() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable).run()
        Snapshot.sendApplyNotifications()
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity = unstick().let {
        // Robolectric creates, starts and resumes the activity within this call, where a phone's
        // system would do it later through the main looper.
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
    }

    /** Runs the app until it starts another of its activities, then creates that one and returns it. */
    fun next(timeoutMs: Long = 15_000): Activity {
        var started: Intent? = null
        // System screens (a permission request) are passed over.
        await(timeoutMs) { shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.also { started = it } != null }
        return start(started!!)
    }

    /** Runs the app (its main looper, 50 ms of its clock at a time) until [done] holds. */
    fun await(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; server calls: ${server.calls}" }
            // The app's clock moves 50 ms a round however long the round takes, while the timeout
            // counts real time, so the two clocks drift apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The texts on the activity's screen and on its open dialogs: their text views and Compose nodes. */
    fun texts(activity: Activity): List<String> = views(activity).flatMap { v ->
        if (v is TextView) listOf(v.text.toString())
        else (v as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true).flatMap { texts(it) }
    }

    /** The Compose nodes of the activity's screen and of its open dialogs, as a user touches them. */
    fun nodes(activity: Activity): List<SemanticsNode> =
        views(activity).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** The texts a Compose node shows. */
    fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The Compose roots and text views of the activity's window and of its open dialogs. */
    private fun views(activity: Activity): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        fun walk(v: View): List<View> = when (v) {
            is ViewRootForTest, is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only the windows of shown Dialogs are read; Compose popups such as menus open in windows
        // of their own and are left out, though a phone shows them.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return (listOf(activity.window.decorView) + dialogs).flatMap { walk(it) }
    }

    /** Saves a picture of the activity's window as target/screens/[name].png (needs GraphicsMode NATIVE). */
    fun picture(activity: Activity, name: String): File {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws only the activity's window, without its open dialogs or the system bars that a
        // phone's screenshot shows.
        view.draw(Canvas(bitmap))
        return File("target/screens/$name.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
