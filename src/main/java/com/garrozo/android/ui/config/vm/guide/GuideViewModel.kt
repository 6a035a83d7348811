/*
 * Hilt-injected view model exposing read-only flows: a one-shot action stream, a GuideViewState
 * and a nullable result, plus a btConfig flag held through ObservableDelegate; onCleared only
 * logs.
 */
package com.garrozo.android.ui.config.vm.guide

import androidx.lifecycle.ViewModel
import com.garrozo.android.ui.config.ConfigDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger
import config.ConfigStore
import delegate.ObservableDelegate
import viewstate.GuideViewState

@HiltViewModel
class GuideViewModel @Inject constructor(
    btStore: ConfigStore,
    val configDevice: ConfigDataSource,
) : ViewModel() {
    var btConfig: Boolean by ObservableDelegate()
    /**
     * receiveAsFlow hands each buffered event to only one collector and does not replay it to
     * later collectors.
     */
    val action = Channel<Unit>(Channel.BUFFERED).receiveAsFlow()
    val state = MutableStateFlow(
        GuideViewState(
        )
    ).asStateFlow()
    /**
     * Typed as Any? and starts as null until a value is set.
     */
    val result = MutableStateFlow<Any?>(null).asStateFlow()

    override fun onCleared() {
        Logger.debug("onCleared")
    }
}
