/*
 * LiveData observer that forwards each emitted value, null included, unchanged to its callback.
 */
package com.garrozo.android.ui.feedback

import androidx.lifecycle.Observer

internal class LiveDataFunctionObserver(private val callback: (data: Any?) -> Unit) :
    Observer<Any?> {

    override fun onChanged(data: Any?) {
        callback(data)
    }

}
