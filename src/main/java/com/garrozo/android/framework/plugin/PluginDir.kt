/*
 * Identifies a plugin directory by id and code; toFile builds <id>.<code> under dir.
 */
package com.garrozo.android.framework.plugin

import java.io.File

data class PluginDir(
    val id: String,
    val code: Long
) {
    fun toFile(dir: File): File {
        return File(dir, "${id}.${code}")
    }
}
