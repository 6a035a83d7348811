/*
 * Forwards each loading flag to the wrapped lambda.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer

class HomeLoadingObserver(private val function: (Boolean) -> Unit) : Observer<Boolean> {

    override fun onChanged(t: Boolean) = function(t)
}
