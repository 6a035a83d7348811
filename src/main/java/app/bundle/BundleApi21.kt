/*
 * Puts Size and SizeF values into a Bundle through static, non-inlined methods kept in an object
 * marked for API 21 and up, which bundleOf calls for those two types.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmStatic

@RequiresApi(21)
internal object BundleApi21 {
    @JvmStatic
    @DoNotInline
    fun putSize(bundle: Bundle, key: String, value: Size?) = bundle.putSize(key, value)

    @JvmStatic
    @DoNotInline
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) = bundle.putSizeF(key, value)
}
