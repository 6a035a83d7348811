package app.home

import androidx.lifecycle.Observer

/**
 * function must be a one-argument function, or onChanged throws ClassCastException.
 */
class FunctionObserver(val function: Any) : Observer<Any?> {

    // Forwards every observed value to the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Unit).invoke(value)
    }
}
