/*
 * One-method callback that receives the IotDevice that was found.
 */
package transport;

import com.privivex.smart.model.IotDevice;

/** Told when the cloud lists the robot as bound. */
public interface DeviceFoundListener {
    void onDeviceFound(IotDevice device);
}
