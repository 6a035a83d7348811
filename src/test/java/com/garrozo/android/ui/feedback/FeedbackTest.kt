/*
 * Drives the feedback screen in Robolectric against the stub server and checks what arrives there.
 * The main test picks a robot in the device sheet and types a description. It then answers the
 * photo picker with a stored gallery image, submits, and compares the recorded feedback, image,
 * log upload and robot command with what was entered. A second test checks that command checksums
 * below 0x10 keep two hex digits. A third checks that the device sheet is shown again after the
 * activity is recreated. The dialog helper waits until a resumed fragment of the asked type is in
 * the activity's fragment manager.
 */
package com.garrozo.android.ui.feedback

import com.garrozo.android.Screens
import android.app.Activity
import app.device.command.AlarmCommandSender
import app.device.command.TimeCommandSender
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrozo.android.ui.R
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AppHost
import stubs.Gallery

/** Feedback: a robot chosen, the problem described, a picture added, all sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val server = AppHost.server

    @Test
    fun feedbackReachesTheServerWithImageLogAndRobotCommand() {
        val me = AppHost.signIn()
        val robot = server.addDevice(me, "Kitchen robot")
        val page = Screens.fromDrawer(R.id.nav_feedback) as FragmentActivity
        // Each refusal names what is missing.
        page.findViewById<View>(R.id.tv_submit)!!.performClick()
        AppHost.await { ShadowToast.getTextOfLatestToast() == "Please select a device" }

        page.findViewById<View>(R.id.rl_select)!!.performClick()
        val devices = dialog<DeviceSelectDialog>(page).dialog!!.findViewById<RecyclerView>(R.id.rcv_device)!!
        // The adapter can report its items before the list has laid them out, so the view holder
        // for position 0 is awaited separately before it is clicked.
        AppHost.await { devices.adapter!!.itemCount == 2 } // the robot and "Other"
        AppHost.await { devices.findViewHolderForAdapterPosition(0) != null }
        devices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog<DeviceSelectDialog>(page).dialog!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        page.findViewById<View>(R.id.tv_submit)!!.performClick()
        AppHost.await { ShadowToast.getTextOfLatestToast() == "Please describe the problem" }

        page.findViewById<EditText>(R.id.edit_log)!!.setText("It stops in the hall")
        // Random content means the stored image can only match the upload byte for byte if the
        // picked file itself reached the server.
        val bytes = Random.nextBytes(5000)
        val images = page.findViewById<RecyclerView>(R.id.recycler_view_img)!!
        AppHost.await { images.findViewHolderForAdapterPosition(0) != null }
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_image_default)!!.performClick()
        dialog<PictureSelectDialog>(page).dialog!!.findViewById<View>(R.id.tv_select_photo)!!.performClick()
        // The photo button starts an activity for a result; answering with that same intent
        // delivers the picture as the reply to that request.
        val pick = shadowOf(page).nextStartedActivityForResult
        // The gallery answers with the picture's media store address.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Gallery.save(bytes)))

        page.findViewById<View>(R.id.tv_submit)!!.performClick()
        // Finishing the page is the sign that the submission went through; the toast and server
        // state are read only after it.
        AppHost.await { page.isFinishing }
        assertEquals("Feedback submitted, thank you", ShadowToast.getTextOfLatestToast())
        val feedback = server.state.feedbacks.last()
        assertTrue(feedback["content"].asString.startsWith("It stops in the hall\nid: "))
        // The feedback record carries the robot's device id in "sn" and the signed-in user's email
        // in "type".
        assertEquals(robot.deviceId to me.email, feedback["sn"].asString to feedback["type"].asString)
        // "s2c" holds image keys with a trailing comma; trimming it gives the key of the single
        // uploaded image.
        assertArrayEquals(bytes, server.state.feedbackImages[feedback["s2c"].asString.trimEnd(',')])
        // The app log went up zipped, under the id the feedback text names.
        val id = feedback["content"].asString.substringAfter("id: ")
        // The uploaded file name must be fourteen digits plus ".zip", with a byte count that is
        // not zero.
        assertTrue(server.logUploads.any { it["desp"] == "日志id: $id" && it["file"]!!.matches(Regex("\\d{14}\\.zip \\([1-9]\\d* bytes\\)")) })
        // Sending the feedback also sent exactly one command to the chosen robot.
        assertEquals(1, server.state.commands[robot.deviceId]!!.size)
    }

    @Test
    fun logCommandWithAChecksumBelow0x10KeepsItsTwoDigits() {
        val robot = server.addDevice(AppHost.signIn(), "Hall robot")
        val api = AppHost.component.deviceManagerProvider.get()
        runBlocking {
            TimeCommandSender(api).sendCommand(robot.deviceId, 1765700000086) // checksum 0x0f
            AlarmCommandSender(api).sendCommand(robot.deviceId, 1765700000105) // checksum 0x0f
        }
        // The checksum is read as the last two characters of each stored command; a single-digit
        // "f" would make these differ from "0f".
        assertEquals(listOf("0f", "0f"), server.state.commands[robot.deviceId]!!.map { it.takeLast(2).lowercase() })
    }

    @Test
    fun theRobotSheetComesBackWhenTheScreenIsRecreated() {
        server.addDevice(AppHost.signIn(), "Kitchen robot")
        // A controller from buildActivity, rather than a started screen, is needed so the test can
        // call recreate on it.
        val screen = AppHost.unstick().let { Robolectric.buildActivity(FeedbackActivity::class.java).setup() }
        screen.get().findViewById<View>(R.id.rl_select)!!.performClick()
        dialog<DeviceSelectDialog>(screen.get())
        // As on a rotation: the system makes the shown sheet anew from its class.
        screen.recreate()
        dialog<DeviceSelectDialog>(screen.get())
    }

    private inline fun <reified T : DialogFragment> dialog(page: FragmentActivity): T {
        // The sheet's fragment is added asynchronously, and a fragment not yet resumed, or being
        // removed, is skipped, so the returned one is the sheet actually showing.
        AppHost.await { page.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return page.supportFragmentManager.fragments.first { it is T && it.isResumed } as T
    }
}
