package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.Robolectric

/**
 * Stands in for the phone's media store (authority "media"), which the gallery app picks from:
 * the pictures saved on the phone, each with its file path in the DATA column and its file to read.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true

    /**
     * Projection, selection and sort are ignored and the cursor always has the DATA column alone,
     * unlike MediaStore, which returns the asked columns.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { pictures[uri]?.let { addRow(arrayOf(it.path)) } }

    /** The picture's file, read-only. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(pictures[uri] ?: throw FileNotFoundException("$uri"), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Nothing can be inserted, deleted or updated here, unlike MediaStore.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val pictures = ConcurrentHashMap<Uri, File>()

        /** Saves a picture in the phone's Pictures folder, as a camera app does, and returns its media address. */
        fun save(bytes: ByteArray): Uri {
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
            val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            val file = File(dir, "IMG_${pictures.size}.jpg").apply { writeBytes(bytes) }
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.size + 1L)
                .also { pictures[it] = file }
        }
    }
}
