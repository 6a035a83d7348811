/*
 * Outcome of an upload: three singletons plus Images; Failure carries no cause, so the reason
 * isn't kept.
 */
package upload

/** What an upload ended with. */
sealed class UploadResult {
    /** The feedback entry was accepted. */
    object Log : UploadResult()
    object Failure : UploadResult()
    /** Nothing to send. */
    object Empty : UploadResult()
    /** The ids the server gave the uploaded images. */
    data class Images(val ids: List<String>) : UploadResult()
}
