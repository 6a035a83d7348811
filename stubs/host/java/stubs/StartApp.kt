package stubs

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the app started as its host starts it. Robolectric runs the
 * manifest's launcher activity with the real MzApplication, the stand-in API server and MQTT broker running, and
 * each screen the app reaches is saved as target/screens/<run>-<n>-<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {
    /** A fresh install: the splash screen, then the login screen. */
    @Test
    fun newUser() = run("new")

    /** A user whose session the server issued, with one robot: the splash, then the home screen. */
    @Test
    fun signedIn() {
        AppHost.server.addDevice(AppHost.signIn(), "Living room")
        run("signed-in")
    }

    private fun run(name: String) {
        val screens = mutableListOf(AppHost.launch())
        runCatching { screens += AppHost.next() }
        // The screen's own network answers (users/self, app/devices...) arrive before its picture.
        runCatching { AppHost.await(3_000) { false } }
        screens.forEachIndexed { i, screen: Activity -> AppHost.picture(screen, "$name-$i-${screen.javaClass.simpleName}") }
        println("$name: ${screens.map { it.javaClass.simpleName }}; server calls: ${AppHost.server.calls}")
    }
}
