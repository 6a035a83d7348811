/*
 * Creates timestamped JPEG files in the app cache for copied uploads, camera captures and crop
 * output, and exposes them as FileProvider content uris. copyUriToFile and createPictureUri return
 * null instead of throwing.
 */
package com.garrozo.android.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/** Picture files for camera, crop and upload live in the app cache. */
object CameraUtils {
    /** Copies the content at [uri] into a new cache file; null when it cannot be read. */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri): File? = runCatching {
        val file = cacheFile(context, "upload")
        // A null stream throws inside runCatching, so an unreadable uri yields null; use closes
        // both streams.
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.getOrNull()
}

/**
 * Names take the form upload_<millis>.jpg, so two calls with the same name in the same millisecond
 * get the same file.
 */
private fun cacheFile(context: Context, name: String) = File(context.cacheDir, "${name}_${System.currentTimeMillis()}.jpg")

/** Content uri of [file] through the app's FileProvider (authority `<package>.provider`). */
private fun providerUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

/** A new cache file for the camera to write to, with its content uri; null if none can be made. */
fun createPictureUri(context: Context): Pair<Uri, File>? = runCatching {
    // getUriForFile throws IllegalArgumentException when the cache path is not among the
    // provider's configured paths; runCatching turns that into null.
    val file = cacheFile(context, "camera")
    providerUri(context, file) to file
}.getOrNull()

/** A square crop of [file]; the crop is written to the returned uri. */
fun createCropIntent(context: Context, file: File): Pair<Intent, Uri> {
    val output = providerUri(context, cacheFile(context, "crop"))
    val intent = Intent("com.android.camera.action.CROP")
        .setDataAndType(providerUri(context, file), "image/*")
        .putExtra("crop", "true")
        .putExtra("aspectX", 1)
        .putExtra("aspectY", 1)
        .putExtra(MediaStore.EXTRA_OUTPUT, output)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return intent to output
}
