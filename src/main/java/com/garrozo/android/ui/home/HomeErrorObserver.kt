/*
 * Adapts a lambda to a LiveData Observer of errors.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer

class HomeErrorObserver(private val function: (Throwable) -> Unit) : Observer<Throwable> {

    override fun onChanged(t: Throwable) = function(t)
}
