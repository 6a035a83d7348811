/*
 * Writes one prepared response to a GATT characteristic, as a task run on LeTransport's executor.
 */
package ble.robot;

import android.bluetooth.BluetoothGattCharacteristic;

import com.privivex.smart.core.CmdResponse;

import logging.Logger;

public final class ResponseWriter implements Runnable{

    public final BluetoothGattCharacteristic characteristic;
    public final CmdResponse response;
    public final LeTransport transport;

    public ResponseWriter(LeTransport transport, BluetoothGattCharacteristic characteristic, CmdResponse response) {
        this.transport = transport;
        this.characteristic = characteristic;
        this.response = response;
    }

    // 响应通过 TX 特征写入
    @Override
    public void run() {
        byte[] bytes;
        bytes = response.getRaw();
        characteristic.setValue(bytes);
        // Reads transport.gatt when the task runs, so the link must still be open; true only means
        // the write was started, not that the device received it.
        if (transport.gatt.writeCharacteristic(characteristic)) {
            Logger.info("response success: " + response.getId());
        } else {
            Logger.warn("response failure: " + response.getId());
        }
    }

}
