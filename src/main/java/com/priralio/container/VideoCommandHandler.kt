/*
 * Routes the page's video and media calls to a VideoControl. shouldHandle accepts fourteen keys.
 * For each key, invokeActual calls one VideoControl method and returns its result unchanged.
 * Arguments read from the request default to empty strings, or to "-1" for videoResize, when
 * absent. onResult does nothing, so every outcome comes from the returned result.
 */
package com.priralio.container

import logging.Logger
import com.garrozo.android.ui.h5.StubContainerService

class VideoCommandHandler(
    context: WebViewBridge,
    bean: DeviceBean,
    productId: String,
    videoHandler: StubContainerService
) : BaseHandler(context) {
    /**
     * The service is kept under its VideoControl type, so only that type's methods are called on
     * it.
     */
    private val videoHandler: VideoControl = videoHandler

    /**
     * The key is spelled sendCentralCloundRequest here and in invokeActual, so the page must send
     * exactly that spelling.
     */
    override fun shouldHandle(path: String): Boolean {
        return path == "initVideoParams" ||
                path == "openVideo" ||
                path == "closeVideo" ||
                path == "captureImage" ||
                path == "sendVideoCommand" ||
                path == "startRecord" ||
                path == "stopRecord" ||
                path == "startVoiceToServer" ||
                path == "stopVoiceToServer" ||
                path == "resizeVideo" ||
                path == "sendCentralCloundRequest" ||
                path == "reconnectVideo" ||
                path == "startDownloadFiles" ||
                path == "uploadMediaFile"
    }

    /**
     * Each branch returns directly, and unmatched keys get a Failure with message "Not Support".
     */
    override suspend fun invokeActual(request: BridgeRequest): BridgeResult<*> {
        val value = request.value
        val commandId = request.commandId
        when (request.key) {
            "initVideoParams" -> {
                commandId?.toLong()
                return videoHandler.initVideoParams()
            }

            "openVideo" -> {
                commandId?.toLong()
                val videoResize = value?.let { try { it.getInt("videoResize") } catch (e: Exception) { null } }
                videoResize?.toInt()
                return videoHandler.openVideo()
            }

            "closeVideo" -> {
                commandId?.toLong()
                return videoHandler.closeVideo()
            }

            "captureImage" -> {
                commandId?.toLong()
                // saveFileName is empty when the argument object or the field is missing;
                // startRecord reads it the same way.
                return videoHandler.captureImage(request.getString("saveFileName", ""))
            }

            "sendVideoCommand" -> {
                commandId?.toLong()
                return videoHandler.sendVideoCommand()
            }

            "startRecord" -> {
                commandId?.toLong()
                return videoHandler.startRecord(request.getString("saveFileName", ""))
            }

            "stopRecord" -> {
                commandId?.toLong()
                return videoHandler.stopRecord()
            }

            "startVoiceToServer" -> {
                commandId?.toLong()
                return videoHandler.startVoiceToServer()
            }

            "stopVoiceToServer" -> {
                commandId?.toLong()
                return videoHandler.stopVoiceToServer()
            }

            "resizeVideo" -> {
                commandId?.toLong()
                // A missing videoResize reads as "-1". A value that is not a whole number makes
                // toInt throw before resizeVideo is reached.
                val videoResize = request.getString("videoResize", "-1").toInt()
                return videoHandler.resizeVideo()
            }

            "sendCentralCloundRequest" -> {
                commandId?.toLong()
                val data = request.getString("data", "")
                val url = request.getString("url", "")
                request.getBoolean("needBase64")
                // data and url default to empty strings when absent.
                return videoHandler.sendCentralCloudRequest(data, url)
            }

            "reconnectVideo" -> {
                commandId?.toLong()
                // reconnectVideo receives the data string, which is empty when absent.
                return videoHandler.reconnectVideo(request.getString("data", ""))
            }

            "startDownloadFiles" -> {
                // Writes the whole request, including command id and argument JSON, to the warning
                // log through its toString.
                Logger.warn("p2p--- startDownloadFiles JS: $request")
                commandId?.toLong()
                if (value != null && value.has("urls")) {
                    // getJSONArray throws if urls is present but is not an array.
                    value.getJSONArray("urls")
                }
                request.getBoolean("shouldSaveAlbum")
                return videoHandler.startDownloadFiles()
            }

            "uploadMediaFile" -> {
                commandId?.toLong()
                return videoHandler.uploadMediaFile()
            }

            "changeAudioStatus" -> {
                commandId?.toLong()
                val isMute = request.getBoolean("isMute")
                return videoHandler.changeAudioStatus()
            }

            else -> return BridgeResult.Failure<Any>(message = "Not Support")
        }
    }

    /**
     * Results from these keys need no follow-up.
     */
    override fun onResult(result: Any?, key: String) {}
}
