/*
 * Builds a Bundle from key/value pairs by checking each value's runtime type in a fixed order and
 * calling the matching typed Bundle setter. Any type with no matching branch throws
 * IllegalArgumentException.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Pairs are stored in order, so a repeated key keeps the later value. The order of the branches
 * matters because one value can match several of them.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // The pair count is used as the initial capacity.
    val b = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when {
            // A null value is still stored: the key is present and maps to null.
            value == null -> b.putString(key, null)
            value is Boolean -> b.putBoolean(key, value)
            value is Byte -> b.putByte(key, value)
            value is Char -> b.putChar(key, value)
            value is Double -> b.putDouble(key, value)
            value is Float -> b.putFloat(key, value)
            value is Int -> b.putInt(key, value)
            value is Long -> b.putLong(key, value)
            value is Short -> b.putShort(key, value)
            // Bundle is itself Parcelable, so this branch has to come before the Parcelable
            // branch. Likewise, a value that is both a CharSequence and Parcelable goes through
            // putCharSequence.
            value is Bundle -> b.putBundle(key, value)
            value is CharSequence -> b.putCharSequence(key, value)
            value is Parcelable -> b.putParcelable(key, value)
            value is BooleanArray -> b.putBooleanArray(key, value)
            value is ByteArray -> b.putByteArray(key, value)
            value is CharArray -> b.putCharArray(key, value)
            value is DoubleArray -> b.putDoubleArray(key, value)
            value is FloatArray -> b.putFloatArray(key, value)
            value is IntArray -> b.putIntArray(key, value)
            value is LongArray -> b.putLongArray(key, value)
            value is ShortArray -> b.putShortArray(key, value)
            value is Array<*> -> {
                // The choice rests on the array's declared component type, not on its elements, so
                // arrayOf<Any>("a") has component Object and throws.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType!!) -> {
                        b.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // String is a CharSequence, so it is tested first to get a String array rather
                    // than a CharSequence array; for example, arrayOf("a") goes through
                    // putStringArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        b.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        b.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // An array of Integer matches here, and the whole array is stored as a single
                    // Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        b.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            // This comes after the array and CharSequence branches because arrays and String are
            // also Serializable and would otherwise be stored this way instead of through their
            // typed setters.
            value is Serializable -> b.putSerializable(key, value)
            value is IBinder -> {
                BundleApi18.putBinder(b, key, value)
            }
            value is Size -> {
                BundleApi21.putSize(b, key, value)
            }
            value is SizeF -> {
                BundleApi21.putSizeF(b, key, value)
            }
            else -> {
                // canonicalName can be null for anonymous or local classes, in which case the
                // message shows "null".
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return b
}
