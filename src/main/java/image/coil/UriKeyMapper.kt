package image.coil

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

internal class UriKeyMapper : Mapper<Uri, String> {
    override fun map(data: Uri, options: Options): String? {
        // Only android.resource URIs vary by theme; other URIs map to their plain string so the
        // cache key is unchanged.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get the night-mode bits appended so each theme has its own key.
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
