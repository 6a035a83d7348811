/*
 * Declares download control keyed by task id: start a URL into a file path, then stop, resume or
 * cancel it, with progress observed as DownloadState values on a shared flow.
 */
package com.garrozo.android.core

import kotlinx.coroutines.flow.SharedFlow
import download.DownloadState

interface AriaManager {
    fun stateFlow(): SharedFlow<DownloadState>

    fun start(taskId: String, url: String, filePath: String)

    fun stop(taskId: String)

    fun resume(taskId: String)

    fun cancel(taskId: String)

    fun release()
}
