/*
 * Receives the outcome of a provisioning run: an error code with the device uuid, progress,
 * completion, or the bound device.
 */
package ble.activator;

import com.privivex.smart.model.ActivatorProgress;
import com.privivex.smart.model.IotDevice;

public interface ActivatorCallback {

    void onError(String code, String uuid);

    void onDone();

    void onProgress(ActivatorProgress progress);

    void onDeviceBound(IotDevice iotDevice);
}
