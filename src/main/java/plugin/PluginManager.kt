package plugin

import com.garrozo.android.core.domain.Plugin
import download.DownloadState
import java.io.File
import kotlinx.coroutines.flow.Flow

/** Installed H5 control panels of the robots. */
interface PluginManager {
    /** Downloads and unpacks the plugin unless that version is installed already. */
    fun download(plugin: Plugin): Flow<DownloadState>

    /** The plugin's controlPanel.html, or null when that version is not installed. */
    fun getPluginFile(code: Long, id: String): File?

    fun clearCache()
}
