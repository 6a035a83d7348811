/*
 * Holds the home screen's state in LiveData fields, which viewModelScope coroutines write on the
 * main thread. At creation it starts collectors for the unread count, the app messages, the
 * device-changing pushes and the device states. It then registers an MQTT topic callback under
 * this object's toString() key and loads the device list, the user and any newer app version.
 * Every reload of the device list goes through refresh(), and each successful load is also handed
 * to the state bridge. onCleared registers null under the same key and gives the bridge an empty
 * list.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.DeviceStore
import app.domain.UserProfile
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.core.message.MessageRepository
import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.core.upgrade.UpgradeManager
import com.garrozo.android.ui.SpUtils
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.h5.DeviceState
import com.garrozo.android.ui.h5.DeviceStateRepository
import connection.MqttProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Home: the user's devices, the unread-message badge, the drawer's user, the forced upgrade and
 * the MQTT-connected flag that gates opening a device.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val deviceService: DeviceRepository,
    private val h5Bridge: DeviceStateRepository,
    private val msgService: MessageRepository,
    userPreference: UserProfile,
    private val upgradeManager: UpgradeManager,
    private val notifyManager: PushMessageHandler,
    private val accountService: AccountRepository,
    appPreference: DeviceStore,
    spUtils: SpUtils,
) : ViewModel() {
    /**
     * True from the start of refresh() until its request returns, whether it succeeded or failed.
     */
    private val loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loading

    private val unreadCount = MutableLiveData(0)
    val unreadCountLiveData: LiveData<Int> = unreadCount

    /**
     * Whether the MQTT session is connected; HomeViewModelObserver posts it from any thread.
     */
    @JvmField
    val userMsgLiveData = MutableLiveData<Boolean>()

    /**
     * Null until the upgrade check returns. It stays null when the check fails or finds no newer
     * version.
     */
    private val appInfo = MutableLiveData<AppInfo?>()
    val appInfoLiveData: LiveData<AppInfo?> = appInfo

    private val deviceList = MutableLiveData<List<DeviceBean>>()
    val deviceListLiveData: LiveData<List<DeviceBean>> = deviceList

    private val deviceState = MutableLiveData<DeviceState>()
    val deviceStateLiveData: LiveData<DeviceState> = deviceState

    private val userInfo = MutableLiveData<User>()
    val userInfoLiveData: LiveData<User> = userInfo

    init {
        viewModelScope.launch {
            // Each emitted count replaces the badge value. Assigning value directly works because
            // viewModelScope runs on the main dispatcher.
            msgService.observeUnreadCount().collect { unreadCount.value = it }
        }
        viewModelScope.launch {
            notifyManager.appMessages().collect {
                when (it) {
                    AppMsgType.REFRESH, AppMsgType.NEW_ROBOT -> refresh()
                    AppMsgType.USER_MSG -> loadUser()
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // Pushes that add or remove a device of this user reload the list.
            notifyManager.pushMessages().filter {
                // Only these six push types reload the list; every other push type is dropped by
                // the filter.
                it == MsgPushType.BIND || it == MsgPushType.OWNER_DELETE || it == MsgPushType.SLAVER_DELETE ||
                        it == MsgPushType.REMOVE_SHARE || it == MsgPushType.SHARE_ACCEPT || it == MsgPushType.OTHERS_BIND
            }.collect { refresh() }
        }
        viewModelScope.launch {
            // Presence and uplink frames change the rows' online flag.
            h5Bridge.deviceStates.collect { deviceState.value = it }
        }
        // The key is this instance's toString(). onCleared registers null under the same key, so
        // both calls must keep using the same key.
        MqttProvider.client().registerTopicCallback(toString(), HomeViewModelObserver(this))
        // First loads at creation. Later loads come from the collectors above.
        refresh()
        loadUser()
        viewModelScope.launch {
            // Success with null data means no newer version.
            val result = upgradeManager.getNewerApp()
            if (result.isSuccess) {
                appInfo.value = result.data
            }
        }
    }

    /**
     * Reloads the device list; the spinner follows loadingLiveData.
     */
    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            val result = deviceService.getDeviceList()
            if (result.isSuccess) {
                // A successful call with null data becomes an empty list, so the screen shows no
                // devices instead of keeping the old ones.
                deviceList.value = result.data.orEmpty()
                // This reads back the value just set on the main thread, so the bridge gets the
                // same list the screen shows.
                h5Bridge.updateDevices(deviceList.value.orEmpty())
            } else {
                // On failure the previous list stays and only the error is shown.
                UiFormatUtils.showError(result)
            }
            // Cleared after either branch, so the spinner stops on failure too.
            loading.value = false
        }
    }

    /**
     * Removes the device from the account; REFRESH then reloads this list and the management
     * lists.
     */
    fun deleteDevice(device: DeviceBean) {
        viewModelScope.launch {
            val result = deviceService.removeDevice(device.id)
            if (result.isSuccess) {
                // The list is not edited here. It changes only when the REFRESH reload runs.
                notifyManager.handleAppMessage(AppMsgType.REFRESH)
            } else {
                UiFormatUtils.showError(result)
            }
        }
    }

    /** Leaving home (logout) closes the devices' MQTT sessions and the connection gate. */
    override fun onCleared() {
        MqttProvider.client().registerTopicCallback(toString(), null)
        h5Bridge.updateDevices(emptyList())
    }

    private fun loadUser() {
        viewModelScope.launch {
            accountService.fetchCurrentUser().data?.let {
                // The avatar falls back to an empty string. The name uses userName, then email,
                // then an empty string. A fetch with null data leaves the previous user in place.
                userInfo.value = User(it.avatar ?: "", it.userName ?: it.email ?: "")
            }
        }
    }
}
