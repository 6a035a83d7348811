/*
 * Drives the login screen: on creation it loads a suggested area and, if its code is non-negative,
 * syncs the stored provision region over HTTP. It repeats that load each time the push message
 * stream reports CHANGE_AREA. Email login validates input, holds a loading view state around the
 * repository call and reports the outcome as a one-shot event. Events, view state and area code
 * are exposed as read-only flows over private mutable ones.
 */
package com.garrozo.android.ui.account

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.RegionSyncHelper
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.InputValidator
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.account.AreaCode
import com.garrozo.android.core.account.AreaService
import com.garrozo.android.ui.SpUtils
import com.privivex.smart.model.Region
import dagger.hilt.android.lifecycle.HiltViewModel
import app.domain.DeviceStore
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

@HiltViewModel
class LoginViewModel @Inject constructor(
    val accountService: AccountRepository,
    private val areaService: AreaService,
    private val httpClient: OkHttpClient,
    private val appPreference: DeviceStore,
    private val notifyManager: PushMessageHandler,
    spUtils: SpUtils
) : ViewModel() {

    /**
     * Created with no replay or buffer, so an event emitted while no screen is collecting is
     * dropped rather than queued.
     */
    private val _eventFlow = MutableSharedFlow<UiResult>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * The flag is true only while a login request is in flight.
     */
    private val _viewState = MutableStateFlow(LoginViewState(false))
    val viewState = _viewState.asStateFlow()

    /**
     * Stays null until the first suggestion arrives, and is also set to null when the service
     * suggests nothing.
     */
    private val _areaCode = MutableStateFlow<AreaCode?>(null)
    val areaCode = _areaCode.asStateFlow()

    init {
        viewModelScope.launch {
            areaService.suggestArea().let {
                // A code of 0 or more triggers the region sync; -1 skips it, but the area is still
                // published below.
                if (it != null && it.code > -1) {
                    val c = appPreference.getProvisionState()
                    RegionSyncHelper.syncRegion(Region(c.first, c.second), httpClient)
                }
                _areaCode.value = it
            }
        }
        // Its own coroutine is needed because collect never returns while the stream is open,
        // which would block the area load above.
        viewModelScope.launch {
            notifyManager.messages().filter {
                it == AppMsgType.CHANGE_AREA
            }.collect(AreaCodeCollector())
        }
    }

    fun emailLogin(email: String, password: String) {
        viewModelScope.launch {
            // The email is checked first, so when both inputs are bad only the email event is
            // sent.
            if (!InputValidator.isValidEmail(email)) {
                _eventFlow.emit(UiResult.LoadingResult)
                return@launch
            }
            if (TextUtils.isEmpty(password)) {
                _eventFlow.emit(UiResult.EmptyResult)
                return@launch
            }
            _viewState.value = LoginViewState(true)
            val result = accountService.loginByEmail(email, password)
            _viewState.value = LoginViewState(false)
            if (result.isSuccess()) {
                _eventFlow.emit(UiResult.InitialResult)
            } else {
                _eventFlow.emit(UiResult.Failure(result))
            }
        }
    }

    // Reloads the suggested area whenever the area has been changed.
    private inner class AreaCodeCollector : FlowCollector<AppMsgType> {
        /**
         * The message value is ignored, since the upstream filter already lets through only
         * CHANGE_AREA.
         */
        override suspend fun emit(value: AppMsgType) {
            loadAreaCode()
        }

        /**
         * Repeats the init load, so a changed area gets the same sync rule and replaces the
         * published area code.
         */
        suspend fun loadAreaCode() {
            areaService.suggestArea().let {
                if (it != null && it.code > -1) {
                    val c = appPreference.getProvisionState()
                    RegionSyncHelper.syncRegion(Region(c.first, c.second), httpClient)
                }
                _areaCode.value = it
            }
        }
    }
}
