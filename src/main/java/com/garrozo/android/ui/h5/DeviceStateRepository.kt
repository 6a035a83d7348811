/*
 * Keeps the live state of the user's devices. updateDevices opens one DeviceConnection per listed
 * device, subscribes its topics and seeds a DeviceState from the device list; it also closes the
 * sessions of devices no longer listed. The shared mqttCallback then updates that state from
 * presence flags and from hex-encoded payload frames, which the companion parsers turn into a work
 * state and a battery level. Every change is stored per device in deviceStateMap and also pushed
 * into the single deviceStates flow, while raw payload data is broadcast on messages.
 */
package com.garrozo.android.ui.h5

import com.garrozo.android.core.device.DeviceBean
import app.config.AppConfig
import cn.hutool.core.util.HexUtil
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import logging.Logger
import app.mqtt2.PropertyCallback
import org.json.JSONObject
import session.DeviceConnection
import session.DeviceSession

@Singleton
class DeviceStateRepository @Inject constructor(

) {

    /**
     * There is no replay and one buffered slot, so a collector that subscribes late misses earlier
     * payloads. tryEmit drops a payload when that slot is still full for a slow collector.
     */
    private val messageEvents = MutableSharedFlow<DpData>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val messages: SharedFlow<DpData> = messageEvents.asSharedFlow()


    /**
     * Holds only the most recently changed device, whichever one it is, so a caller that wants one
     * device must filter by deviceId or read deviceStateMap. Being a StateFlow, it does not
     * re-emit an update equal to the current value.
     */
    private val deviceState = MutableStateFlow(DeviceState.create("", false))
    private val mutex = Mutex()
    val deviceStates: StateFlow<DeviceState> = deviceState.asStateFlow()
    /**
     * Keyed by device id; within this class only updateDevices adds or removes entries.
     */
    val deviceConnections = ConcurrentHashMap<String, DeviceSession>()
    /**
     * Latest state for each device. onPayload ignores any device with no entry here, so removing a
     * device stops its frames from being parsed.
     */
    private val deviceStateMap = ConcurrentHashMap<String, DeviceState>()
    fun updateDevices(devices: List<DeviceBean>) {
        val devIds = devices.map { it.id }
        // Removals are gathered into a separate map first, so deviceConnections is not changed
        // while it is being iterated.
        mutableMapOf<String, DeviceSession>().apply {
            deviceConnections.forEach {
                if (!devIds.contains(it.key)) {
                    put(it.key, it.value)
                }
            }
        }.forEach {
            val deviceId = it.key
            // Each removed session is closed and then released, and its stored state is dropped.
            deviceConnections.remove(deviceId)?.run {
                close()
                release()
            }
            deviceStateMap.remove(deviceId)
        }
        // Devices that are already connected keep their session and state. Only new ids get a
        // connection and a seeded state, so a list refresh does not update the state of existing
        // devices.
        devices.filter {
            !deviceConnections.containsKey(it.id)
        }.forEach {
            val devId = it.id
            val conn = DeviceConnection(deviceId = devId, clientKey = AppConfig.instance.clientId).apply {
                manager.setDeviceListener(devId, mqttCallback)
                // All three topics use QoS 0, and the presence topic uses the + wildcard for the
                // level before the device id. The shadow topic is subscribed only when
                // shadowEnabled is set.
                manager.subscribe(0,"\$aws/events/presence/+/$devId")
                if (AppConfig.instance.shadowEnabled){
                    manager.subscribe(0,"device/${devId}/shadow")
                }
                manager.subscribe(0,"device/${devId}/up")
            }
            deviceConnections[it.id] = conn
            val state = it.state
            val newState = state?.run {
                // The state name must match a StateEnum constant exactly; an unknown name throws
                // from valueOf and maps to other, and a null name also gives other. For example,
                // "charging_finish" yields level 100 whatever batteryLevel says.
                val stateEnum = state.state?.run {
                    try {
                        StateEnum.valueOf(this)
                    } catch (_: Exception) {
                        StateEnum.other
                    }
                } ?: StateEnum.other
                Logger.d("state ===>${stateEnum}")
                DeviceState(
                    deviceId = it.id,
                    online = it.connected,
                    level = if (stateEnum == StateEnum.charging_finish) 100 else state.batteryLevel,
                    stateEnum = stateEnum,
                )
            } ?: DeviceState.create(
                deviceId = it.id,
                online = it.connected,
            )
            deviceStateMap[it.id] = newState
            // Written for each new device in turn, so after the loop deviceStates shows the last
            // new device in the list.
            deviceState.value = newState
        }
    }

    private val mqttCallback = object : PropertyCallback {
        override fun onProperty(devId: String?, json: String?) {
            Logger.i(
                "onShadowStatus devId=$devId, value=$json"
            )
        }


        // Creates a state entry even for a device missing from deviceStateMap, such as one
        // reported after removal. Otherwise only online changes, and copy keeps the other fields.
        override fun onFlag(devId: String?, connected: Boolean) {
            Logger.d("onStatusChanged devId={$devId},, online$connected")
            if (devId != null) {
                val deviceState = deviceStateMap[devId]
                val newDeviceState = deviceState?.copy(online = connected)
                    ?: DeviceState.create(deviceId = devId, online = connected)
                deviceStateMap[devId] = newDeviceState
                this@DeviceStateRepository.deviceState.value = newDeviceState
            }
        }


        // Payloads for unknown or removed devices are dropped before any parsing.
        override fun onPayload(devId: String?, payload: String?) {
            val deviceState = devId?.let { deviceStateMap[it] }
            if (devId != null && deviceState != null) {
                Logger.v("MzIoT -> receive, $devId, $payload")
                val dpJo = JSONObject(payload)
                val dpdata = dpJo.getString("data")
                // The raw data string is emitted before decoding, so collectors of messages get it
                // even when the frame is not a state frame or fails to parse.
                messageEvents.tryEmit(DpData(deviceId = devId, data = dpdata))
                // Bad hex, or a frame too short for the indexes read, throws here and is
                // swallowed, which leaves the stored state unchanged.
                try {
                    val data = HexUtil.decodeHex(dpJo.optString("data"))
                    // Only frames whose byte 9 is 0x04 change state. Byte 10 = 0xaa with byte 11 =
                    // 0x01 picks the charging parser; any other frame goes to parseStateFrame.
                    if (data[9].toInt() == 0x04) {
                        val nextDeviceState = if (data[10] == 0xaa.toByte() && data[11].toInt() == 0x01) {
                            parseChargingStateFrame(this@DeviceStateRepository, deviceState,data)
                        }
                        else {
                            parseStateFrame(this@DeviceStateRepository, deviceState,data)
                        }?.copy(online = true)
                       nextDeviceState?.let {
                           deviceStateMap[devId] = it
                           Logger.i("receive device state: $it")
                           this@DeviceStateRepository.deviceState.value = it
                       }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    companion object {
        // Frame type 0x42: byte 11 holds the work state, byte 21 the battery level
        private fun parseStateFrame(
            stateRepository: DeviceStateRepository,
            state: DeviceState,
            data: ByteArray
        ): DeviceState? {
            // Trace: bytes 10 and 11 = 0x42, 0x02 with byte 21 = 0x32 give cleaning at level 50.
            // With byte 11 = 0x06 the level is 100 whatever byte 21 holds. The level is the signed
            // byte value, so 0x80 and above read as negative.
            return if (data[10].toInt() == 0x42) {
                state.copy(
                    stateEnum = when (data[11].toInt()) {
                        0x01 -> StateEnum.charging_back //返回充电
                        0x02 -> StateEnum.cleaning //清扫
                        0x03 -> StateEnum.pause //暂停
                        0x04 -> StateEnum.charging
                        0x06 -> StateEnum.charging_finish //充电完成
                        0x08 -> StateEnum.pause
                        else -> StateEnum.other
                    }
                ).let { it.copy(level = if (it.stateEnum == StateEnum.charging_finish) 100 else data[21].toInt()) }

            } else {
                null
            }
        }

        // Frame with byte 12 == 0x01: byte 13 holds the work state, byte 23 the battery level
        private fun parseChargingStateFrame(
            stateRepository: DeviceStateRepository,
            state: DeviceState,
            data: ByteArray
        ): DeviceState? {
            // Codes 0x0d and 0x10, and any code above 0x12, fall to other. For example, byte 13 =
            // 0x05 with byte 23 = 0x14 gives cleaning at level 20.
            return if (data[12].toInt() == 0x01) {
                state.copy(
                    stateEnum = when (data[13].toInt()) {
                        0x01 -> StateEnum.charging_back
                        0x02 -> StateEnum.charging  //充电中
                        0x03 -> StateEnum.charging_pause
                        0x04 -> StateEnum.charging_finish //充电完成，显示充电满 电池默认显示100
                        0x05 -> StateEnum.cleaning
                        0x06 -> StateEnum.pause
                        0x07 -> StateEnum.stop
                        0x08 -> StateEnum.upgrading
                        0x09 -> StateEnum.error
                        0x0a -> StateEnum.sleep
                        0x0b -> StateEnum.positioning
                        0x0c -> StateEnum.discovering
                        0x0e -> StateEnum.wiping_back
                        0x0f -> StateEnum.wiping_pause
                        0x11 -> StateEnum.manual_control
                        // Only code 0x12 reads byte 46, so the frame must be at least 47 bytes
                        // long for it; a shorter frame throws and onPayload ignores it.
                        0x12 -> when (data[46].toInt()) {
                            0x01 -> StateEnum.charging
                            0x07 -> StateEnum.charging_finish
                            else -> StateEnum.on_station
                        }

                        else -> StateEnum.other
                    }
                ).let {
                    it.copy(
                        level = if (it.stateEnum == StateEnum.charging_finish) 100 else data[23].toInt()
                    )
                }
            }
            else  {
                null
            }
        }
    }

}
