/*
 * Upload contract that implementers fill in with sendLog and sendRobotLog; the other no-argument
 * calls are default methods that forward to those two.
 */
package upload

import com.garrozo.android.core.domain.UploadLog
import network.ApiResult

/**
 * Sends logs and feedback. The no-argument calls are the names callers use for the two log
 * bundles: the app's own log (sendLog) and the robot/provisioning log (sendRobotLog).
 */
interface Uploader {
    /** Sends the app log first, then the feedback entry to `{host}/v2/app/feedback/content/upload`. */
    suspend fun uploadLog(host: String, log: UploadLog): UploadResult

    /** Sends feedback images to `{host}/v2/app/feedback/resources/images`. */
    suspend fun uploadImages(host: String, images: List<String?>?): UploadResult

    suspend fun sendLog(id: Long): ApiResult<Any>

    suspend fun sendRobotLog(): ApiResult<Any>

    /**
     * The id is the current time in ms, so each call gets a new id unless two land in the same
     * millisecond.
     */
    suspend fun execute() = sendLog(System.currentTimeMillis())

    suspend fun run() = sendRobotLog()

    suspend fun flush() = sendLog(System.currentTimeMillis())

    suspend fun uploadPending() = sendRobotLog()

    suspend fun upload() = sendLog(System.currentTimeMillis())
}
