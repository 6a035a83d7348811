/*
 * Puts an IBinder into a Bundle through a static, non-inlined method kept in an object marked for
 * API 18 and up.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmStatic

@RequiresApi(18)
internal object BundleApi18 {
    @JvmStatic
    @DoNotInline
    fun putBinder(bundle: Bundle, key: String, value: IBinder?) = bundle.putBinder(key, value)
}
