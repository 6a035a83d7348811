/*
 * Manages plugins unpacked under rootDir in directories named <id>.<code>. It parses those names,
 * finds a plugin's controlPanel.html by depth-first search, deletes everything under rootDir on
 * clearCache, and builds download flows from UpdateProducer. The names built by resolvePluginDir
 * and PluginDir.toFile must stay in the form listPluginDirs parses.
 */
package com.garrozo.android.framework.plugin

import com.garrozo.android.core.domain.Plugin
import com.garrozo.android.core.domain.PluginRootDir
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import download.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import plugin.PluginManager
import fileutils.FileUtils

@Singleton
class LocalPluginManager @Inject constructor(
    @PluginRootDir val rootDir: File,
    val ariaManager: com.garrozo.android.core.AriaManager
) : PluginManager {
    val pluginPaths = HashMap<String, String>()

    /**
     * Returns null when rootDir cannot be listed, no directory matches both id and code, or the
     * panel file is absent.
     */
    override fun getPluginFile(code: Long, pluginId: String): File? {
        val pluginDir = listPluginDirs()
            ?.find { it.id == pluginId && it.code == code }
            ?: return null

        return findFileByName(pluginDir.toFile(rootDir), "controlPanel.html")
    }


    override fun clearCache() {
        rootDir.listFiles()?.forEach { file ->
            FileUtils.delete(file)
        }
    }

    override fun download(plugin: Plugin): Flow<DownloadState> {
        return callbackFlow(UpdateProducer(this, plugin))
    }

    /**
     * For example, lamp.12 becomes PluginDir(lamp, 12), while lamp.v2 fails toLongOrNull and a.b.3
     * splits into three parts, so both are skipped; an id that contains a dot is never listed.
     */
    fun listPluginDirs() = rootDir.listFiles()
        ?.mapNotNull { file ->
            if (file.isDirectory) {
                val parts = file.name.split(".")
                if (parts.size == 2) {
                    parts[1].toLongOrNull()?.let {
                        PluginDir(parts[0], it)
                    }
                } else null
            } else null
        }

    companion object {
        fun resolvePluginDir(manager: LocalPluginManager, id: String, code: Long) = File(manager.rootDir, "${id}.${code}")

        /**
         * Returns the first file called name. A file argument is only compared by name. In a
         * directory, children are tried in FileTypeComparator order and each subdirectory is
         * searched before later siblings, skipping _MACOSX entries.
         */
        fun findFileByName(file: File, name: String): File? {
            if (file.isFile) {
                // check name
                if (file.name == name) {
                    return file
                }
                return null
            }

            file.listFiles()
                ?.filter { it.name != "_MACOSX" }
                ?.sortedWith(FileTypeComparator<File>())
                ?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { child ->
                            if (child.isFile) {
                                if (child.name == name) {
                                    return child
                                }
                            } else if (child.isDirectory) {
                                val result = findFileByName(child, name)
                                if (result != null) {
                                    return result
                                }
                            }
                        }
                    }
                }

            return null
        }
    }
}
