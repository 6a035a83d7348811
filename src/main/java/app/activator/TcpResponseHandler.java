/*
 * Handles each TCP reply by advancing the activator's command queue. For a 213 reply it first
 * copies the device UUID from offset 4 into deviceUuid.
 */
package app.activator;

import com.privivex.smart.core.CmdResponse;

import logging.Logger;
import transport.TcpTransportClient;
import util.ByteCodec;

public final class TcpResponseHandler implements TcpTransportClient.ResponseCallback {

    public final DeviceActivator activator;

    public TcpResponseHandler(DeviceActivator activator) {
        this.activator = activator;
    }

    @Override
    public void onResponse(CmdResponse response) {
        // 213 的应答携带设备uuid
        if (response.getId() == 213) {
            byte[] data = response.getRaw();
            int uuidLength = activator.deviceUuid.length;
            // A reply needs 4 + 24 = 28 bytes; a shorter one leaves deviceUuid as it was, and the
            // queue still advances.
            if (data != null && data.length >= 4 + uuidLength) {
                System.arraycopy(data, 4, activator.deviceUuid, 0, uuidLength);
                Logger.warn("uuid: " + ByteCodec.encode(activator.deviceUuid));
            } else {
                Logger.warn("uuid response too short");
            }
        }

        activator.sendNextRequest();
    }
}
