/*
 * Connects the shared TCP client to the device, running once on the activator's Handler. It makes
 * up to 10 attempts 2000 ms apart, using the active network when there is one and the given
 * network otherwise. On success it starts the client's ConnectTask, installs TcpResponseHandler
 * and sends the first queued command. On failure it reports the returned code and stops the
 * activator.
 */
package app.activator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import logging.Logger;
import transport.TcpTransportClient;
import util.NetworkUtils;

public final class NetworkBindTask implements Runnable {

    public final DeviceActivator activator;

    public final Network network;

    public NetworkBindTask(DeviceActivator activator, Network network) {
        this.activator = activator;
        this.network = network;
    }

    @Override
    public void run() {
        // 如果当前对象已经被destroy，直接返回
        Context context = activator.context;
        // context is null once stop() has run, so a late-posted task does nothing.
        if (context == null) {
            Logger.warn("context is null!!!!");
            return;
        }

        TcpTransportClient tcpTransportClient = activator.tcpClient;
        if (tcpTransportClient == null) {
            Logger.warn("tcpTransportClient is null!!!!");
            return;
        }

        Context applicationContext = context.getApplicationContext();

        String result = "0";
        // The flags on the shared client block a second concurrent connect; that case is reported
        // as "3002".
        if (!tcpTransportClient.connecting && !tcpTransportClient.connected) {
            tcpTransportClient.connecting = true;

            // Each failure, the tenth included, is followed by a 2000 ms sleep, so a full failure
            // blocks the handler thread for 20 s plus the connect time.
            int tryCount = 10;
            do {
                tryCount--;
                Network activeNetwork = ((ConnectivityManager)applicationContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork();
                if (activeNetwork != null) {
                    String wifiName = NetworkUtils.getWifiName(applicationContext.getApplicationContext());
                    result = tcpTransportClient.tryConnect(activeNetwork, wifiName);
                } else {
                    String wifiName = NetworkUtils.getWifiName(applicationContext.getApplicationContext());
                    result = tcpTransportClient.tryConnect(network, wifiName);
                }

                // "0" means connected; any other string is an error code later passed to
                // reportError.
                if (result.equals("0")) {
                    break;
                }

                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (tryCount > 0);

            // connecting is cleared whatever the outcome, so a later bind attempt is not refused
            // with "3002".
            tcpTransportClient.connecting = false;
            if (result.equals("0")) {
                tcpTransportClient.connected = true;

                tcpTransportClient.executor.execute(tcpTransportClient.new ConnectTask());
            } else {
                tcpTransportClient.connected = false;
            }
        } else {
            Logger.info("Has connected or connecting!");
            result = "3002";
        }

        if (!result.equals("0")) { //connect failure
            activator.reportError(result);
            activator.stop();
        } else { //connect success
            Logger.info("connect tcp success");

            // The handler is installed before the first send so that the 208 reply reaches it and
            // triggers the next command.
            activator.tcpClient.responseCallback = new TcpResponseHandler(activator);

            activator.sendNextRequest();
        }
    }
}
