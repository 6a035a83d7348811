/*
 * Property delegate that keeps a non-null value in a nullable field; reading while the field is
 * still null throws IllegalStateException naming the property, e.g. "token read before it was
 * set".
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that must be set before it is read, and may be set again. */
class ObservableDelegate<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} read before it was set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
