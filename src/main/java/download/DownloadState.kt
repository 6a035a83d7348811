/*
 * States a download reports, each carrying the id as productId so a listener can match a state to
 * its item. Progress holds current and total as plain fields for Java callers, plus a running
 * flag; Completed adds the file path.
 */
package download

/** Progress of one download, keyed by the id it was started with (plugin id or version code). */
sealed class DownloadState(val productId: String) {
    class DownloadStart(id: String) : DownloadState(id)

    class DownloadProgress(
        @JvmField val current: Long,
        @JvmField val total: Long,
        val running: Boolean,
        id: String,
    ) : DownloadState(id)

    class DownloadCancel(id: String) : DownloadState(id)

    class Completed(val path: String, productId: String) : DownloadState(productId)

    class Failed(productId: String) : DownloadState(productId)

    /** The plugin is unpacked and ready. */
    class Installed(productId: String) : DownloadState(productId)
}
