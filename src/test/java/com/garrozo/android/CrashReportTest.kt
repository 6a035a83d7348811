/*
 * Simulates a crash by calling the default uncaught-exception handler directly, then a restart by
 * calling the application's onCreate again. It checks the marker file and the server's log uploads
 * between the two.
 */
package com.garrozo.android

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** A crash leaves a marker; the next start sends the app log and removes the marker. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    @Test
    fun nextStartUploadsTheLogAndRemovesTheCrashMarker() {
        val app = AppHost.app
        val marker = File(app.externalCacheDir, app.crashLogFileName)
        // The handler returns here, so the test can go on to inspect what it left behind.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(marker.exists())
        // What the handler logged is in the log file already, before any flush (the process dies next).
        assertTrue(File(app.filesDir, "xlog").listFiles().orEmpty().any { "end of crash" in it.readText() })

        // Uploads are counted first, so single() sees only the upload the restart sends.
        val uploads = AppHost.server.logUploads.size
        app.onCreate() // the next start
        AppHost.await { !marker.exists() }
        val upload = AppHost.server.logUploads.drop(uploads).single()
        // The file name must be fourteen digits plus .zip with a nonzero size: "12345678901234.zip
        // (2048 bytes)" matches, while "(0 bytes)" does not.
        assertTrue(upload["file"]!!.matches(Regex("\\d{14}\\.zip \\([1-9]\\d* bytes\\)")))
    }
}
