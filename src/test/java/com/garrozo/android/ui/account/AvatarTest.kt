package com.garrozo.android.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import com.garrozo.android.Screens
import com.garrozo.android.Screens.open
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import stubs.AppHost

/** A new avatar taken with the camera and cropped; the camera and crop apps answer as the system's would. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    /** The next app started for a result: it writes [picture] where it was asked to, then answers OK. */
    private fun answer(screen: Activity, picture: ByteArray) {
        var started: IntentForResult? = null
        AppHost.await { shadowOf(screen).nextStartedActivityForResult?.also { started = it } != null }
        // The user takes a moment there; the app goes on meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val output = started!!.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        AppHost.app.contentResolver.openOutputStream(output)!!.use { it.write(picture) }
        shadowOf(screen).receiveResult(started!!.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun photoTakenAndCroppedIsUploaded() {
        val me = AppHost.signIn()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val screen = open(AvatarActivity::class.java)
        // The icon at the top right (no text) opens the sheet.
        Screens.nodes(screen).filter { SemanticsActions.OnClick in it.config && Screens.texts(it).isEmpty() }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
        Screens.click(screen, "Take a photo")
        answer(screen, "photo".toByteArray())
        val cropped = "cropped photo".toByteArray()
        answer(screen, cropped)
        AppHost.await { "OK" in AppHost.texts(screen) }
        Screens.click(screen, "OK")
        AppHost.await { screen.isFinishing }
        assertArrayEquals(cropped, URL(me.avatar).readBytes())
    }
}

