/*
 * Logs the device brand, model, Android release and the throwable for an uncaught exception,
 * creates a crash log file in the external cache directory if absent, then passes the exception to
 * the handler it replaced.
 */
package com.garrozo.android

import android.os.Build
import logging.Logger
import java.io.File

/**
 * Processes crash handling for the application.
 */
class CrashReportHandler(
    val app: MzApplication,
    val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.instance.log("begin of crash")
        Logger.instance.log("${Build.BRAND}, ${Build.MODEL}, android ${Build.VERSION.RELEASE}")

        Logger.instance.logException(e)

        val logFile = File(app.externalCacheDir, app.crashLogFileName)
        if (!logFile.exists()) {
            logFile.createNewFile()
            Logger.instance.log("create app crash target file:${logFile.absolutePath}")
        }
        Logger.instance.log("end of crash")
        // When no previous handler was given, the exception goes no further than this method.
        previousHandler?.uncaughtException(t, e)
    }
}
