/*
 * Sets a new avatar from the camera and from the gallery. The camera, picker and crop apps are
 * played by the test: it writes bytes to the output URI each started intent asks for, then answers
 * RESULT_OK through the Robolectric shadow. The helpers follow the screen's order: choose opens
 * the source sheet, started takes the next intent for a result, answer fulfils it, and confirm
 * taps OK and waits for the screen to finish. Each test then downloads the user's avatar URL and
 * compares its bytes with what the crop step wrote.
 */
package com.garrozo.android.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.FileProvider
import com.garrozo.android.Screens
import com.garrozo.android.Screens.open
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import stubs.AppHost
import stubs.Gallery

/** A new avatar, taken with the camera or picked from the gallery, then cropped; those apps answer as the system's would. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    /** Each test's phone has new folders, but FileProvider keeps the roots it found in a static cache. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The app the screen starts next for a result, once the user is done there. */
    private fun started(screen: Activity): IntentForResult {
        // The intent is captured inside the lambda because nextStartedActivityForResult consumes
        // what it returns, so calling it again after the wait would miss it.
        var started: IntentForResult? = null
        AppHost.await { shadowOf(screen).nextStartedActivityForResult?.also { started = it } != null }
        // The user takes a moment there; the app goes on meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return started!!
    }

    /** The next app started for a result (camera, crop) writes [picture] where it was asked to, then answers OK. */
    private fun answer(screen: Activity, picture: ByteArray): Intent {
        val intent = started(screen).intent
        // A camera or crop intent without EXTRA_OUTPUT fails the test here, through the non-null
        // assertion, instead of being answered.
        val output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        AppHost.app.contentResolver.openOutputStream(output)!!.use { it.write(picture) }
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, Intent())
        return intent
    }

    /** Opens the sheet with the icon at the top right (it has no text) and picks [source]. */
    private fun choose(screen: Activity, source: String) {
        // Of the clickable nodes with no text, the one whose left edge is farthest right is taken
        // as the icon; maxBy throws if no such node exists.
        AppHost.nodes(screen).filter { SemanticsActions.OnClick in it.config && AppHost.texts(it).isEmpty() }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
        Screens.click(screen, source)
    }

    /** Confirms the cropped picture; the screen closes once it is uploaded. */
    private fun confirm(screen: Activity) {
        AppHost.await { "OK" in AppHost.texts(screen) }
        Screens.click(screen, "OK")
        AppHost.await { screen.isFinishing }
    }

    @Test
    fun photoTakenAndCroppedIsUploaded() {
        val me = AppHost.signIn()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val screen = open(AvatarActivity::class.java)
        choose(screen, "Take a photo")
        // The first answer plays the camera and the second the crop, so the uploaded bytes must be
        // the crop's, not the raw photo's.
        answer(screen, "photo".toByteArray())
        answer(screen, "cropped photo".toByteArray())
        confirm(screen)
        assertArrayEquals("cropped photo".toByteArray(), URL(me.avatar).readBytes())
    }

    @Test
    fun pictureFromTheGalleryIsCroppedAndUploaded() {
        val me = AppHost.signIn()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picture = Gallery.save("holiday".toByteArray())
        val screen = open(AvatarActivity::class.java)
        choose(screen, "Choose from album")
        // The gallery pick answers with the saved picture's URI as the result data, rather than
        // writing to an output URI as the camera and crop do.
        shadowOf(screen).receiveResult(started(screen).intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = answer(screen, "cropped holiday".toByteArray())
        confirm(screen)
        // The crop app was handed the picked picture.
        assertArrayEquals("holiday".toByteArray(), AppHost.app.contentResolver.openInputStream(crop.data!!)!!.readBytes())
        assertArrayEquals("cropped holiday".toByteArray(), URL(me.avatar).readBytes())
    }
}
