/*
 * Sends one request over a GATT connection. It encrypts the raw bytes with the given key when the
 * owner is in encrypted mode, stores them on the owner's write characteristic, then tries the
 * write up to ten times. If every attempt fails, it releases the callback, cast to
 * DeviceActivator, and reports error "2005".
 */
package ble.robot;

import android.bluetooth.BluetoothGatt;

import com.google.gson.Gson;
import com.privivex.smart.core.CmdRequest;

import ble.activator.DeviceActivator;

import logging.Logger;
import transport.TransportCallback;

public final class WriteTask implements Runnable {
    public final LeTransport owner;
    public final CmdRequest request;
    public final String key;

    public WriteTask(LeTransport owner, CmdRequest request, String key) {
        this.owner = owner;
        this.request = request;
        this.key = key;
    }

    @Override
    public void run() {
        LeTransport owner = this.owner;
        CmdRequest request = this.request;
        byte[] raw = request.getRaw();
        if (owner.encrypted) {
            raw = LeTransport.encrypt(this.key, raw);
            // If encryption returns null, only a warning is logged, and null is still set as the
            // value below.
            if (raw != null) {
                Logger.debug("encrypt tx value success : " + request.getId() + ",bts size->" + raw.length);
            } else {
                Logger.warn("encrypt tx value + " + request.getId() + " fail!!!,value is null!!");
            }
        }
        owner.txCharacteristic.setValue(raw);
        // up to 10 write attempts, 100 ms apart
        int i = 0;
        while (i < 10) {
            // The connection is re-read on each attempt, so a null gatt counts as a failed
            // attempt, not an error.
            BluetoothGatt gatt = owner.gatt;
            if (gatt != null && gatt.writeCharacteristic(owner.txCharacteristic)) {
                Logger.info("send request success: " + request.getId());
                Logger.info("send request success: " + new Gson().toJson(request.getRaw()));
                break;
            }
            i++;
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // Setting i to 11 keeps the failure report below from firing when the thread is
                // interrupted.
                i = 11;
                break;
            }
        }
        if (i == 10) {
            Logger.warn("send request failure: " + request.getId());
            TransportCallback callback = owner.callback;
            if (callback != null) {
                // The callback must be a DeviceActivator; any other implementation throws
                // ClassCastException here.
                DeviceActivator activator = (DeviceActivator) callback;
                Logger.debug("onSendRequestFailure");
                activator.release();
                activator.reportError("2005");
            }
        }
    }
}
