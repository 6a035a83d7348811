/*
 * Forwards each new UiState to the wrapped lambda as a LiveData Observer.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer
import com.garrozo.android.ui.UiState

class HomeStateObserver(private val function: (UiState) -> Unit) :
    Observer<UiState> {

    override fun onChanged(t: UiState) = function(t)

}
