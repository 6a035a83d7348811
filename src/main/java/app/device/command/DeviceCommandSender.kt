/*
 * Suspending contract for delivering a time-valued command to one device.
 */
package app.device.command

/** Sends a device a command that carries a time value. */
interface DeviceCommandSender {
    suspend fun sendCommand(deviceId: String, time: Long)
}
