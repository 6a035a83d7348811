/*
 * Wraps an XmlResourceParser for reading vector attributes. Each read passes its TypedArray's
 * changing-configuration flags to addConfigChanges, which ORs them into config. The resulting bits
 * show which configuration changes affect what was parsed. Equality and hashing use both the
 * parser and these accumulated bits.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.annotation.StyleableRes
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(xmlParser: XmlResourceParser) {

  val xmlParser: XmlPullParser = xmlParser

  /**
   * Starts at 0 and only gains bits, through addConfigChanges.
   */
  var config: Int = 0

  /**
   * TypedArrayUtils uses the parser to check whether the named attribute is present before reading
   * resId.
   */
  fun getComplexColor(
      a: TypedArray,
      theme: Resources.Theme?,
      name: String,
      @StyleableRes resId: Int
  ): ComplexColorCompat = TypedArrayUtils.getNamedComplexColor(a, xmlParser, theme, name, resId, 0).also {
    addConfigChanges(a.changingConfigurations)
  }

  fun getNamedInt(
      a: TypedArray,
      name: String,
      @StyleableRes resId: Int,
      defaultValue: Int
  ): Int = TypedArrayUtils.getNamedInt(a, xmlParser, name, resId, defaultValue).also {
    addConfigChanges(a.changingConfigurations)
  }

  fun getNamedFloat(
      a: TypedArray,
      name: String,
      @StyleableRes resId: Int,
      defaultValue: Float
  ): Float = TypedArrayUtils.getNamedFloat(a, xmlParser, name, resId, defaultValue).also {
    addConfigChanges(a.changingConfigurations)
  }

  fun obtainAttributes(
      res: Resources,
      theme: Resources.Theme?,
      set: AttributeSet,
      attrs: IntArray
  ): TypedArray = TypedArrayUtils.obtainAttributes(res, theme, set, attrs).also {
    // The flags come from the newly obtained array, not from an argument.
    addConfigChanges(it.changingConfigurations)
  }

  /**
   * Reads by index alone and never consults the parser, unlike the other getters.
   */
  fun getNamedString(
      a: TypedArray,
      index: Int
  ): String? = a.getString(index).also {
    addConfigChanges(a.changingConfigurations)
  }

  fun addConfigChanges(flags: Int) {
    // Flags accumulate: with config 0x1 and flags 0x4, config becomes 0x5, and no bit is ever
    // cleared.
    config = flags or config
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AndroidVectorParser) return false
    if (xmlParser != other.xmlParser) return false
    return config == other.config
  }

  /**
   * Uses the same two fields as equals, so equal parsers hash alike.
   */
  override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

  override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
