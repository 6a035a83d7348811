/*
 * Keeps developer-screen state in a StateFlow seeded from DeviceStore. dispatch updates that
 * state, writing each change to the store before it publishes the copied state.
 */
package com.garrozo.android.ui.about

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.domain.DeviceStore

@HiltViewModel
class DevViewModel @Inject constructor(private val appPreference: DeviceStore) : ViewModel() {

    /**
     * The arguments are positional: showApp starts false, and the other three values are read from
     * the store once, when the ViewModel is created.
     */
    private val mutableState = MutableStateFlow<DevState>(
        DevState(
            false,
            appPreference.getDeviceId(),
            appPreference.isAgreed(),
            appPreference.isFirstLaunch(),
        )
    )
    val state: StateFlow<DevState> = mutableState.asStateFlow()

    fun dispatch(action: AboutAction) {
        when (action) {
            is AboutAction.Loading -> {
                mutableState.value = mutableState.value.copy(showApp = true)
            }

            is AboutAction.SetAppEnvAction -> {
                // A null env from a dismissed dialog is stored as "prod". The displayed env is
                // then read back from the store rather than taken from the action.
                appPreference.setPassword((action.env ?: "prod"))
                mutableState.value =
                    mutableState.value.copy(showApp = false, env = appPreference.getDeviceId())
            }

            is AboutAction.ShowUpdate -> {
                // The store gets the negated value first. For example, webDebug false leads to
                // setLoggedIn(true), and then the state shows true.
                appPreference.setLoggedIn(!mutableState.value.webDebug)
                mutableState.value =
                    mutableState.value.copy(showApp = false, webDebug = !mutableState.value.webDebug)
            }

            is AboutAction.NoUpdate -> {
                // Toggles the same way as webDebug, and also hides the dialog.
                appPreference.setAutoConnect(!mutableState.value.apDebug)
                mutableState.value =
                    mutableState.value.copy(showApp = false, apDebug = !mutableState.value.apDebug)
            }
            else -> {}
        }
    }
}
