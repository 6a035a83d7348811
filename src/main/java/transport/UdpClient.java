/*
 * Receives robot requests as UDP datagrams: start binds the port and starts a "udp-client" thread
 * that builds a CmdRequest from each datagram and gives it to listener. Closing or replacing the
 * socket it began with ends that thread.
 */
package transport;

import com.privivex.smart.core.CmdRequest;
import com.privivex.smart.model.IOTException;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

import logging.Logger;

/** Listens on {@link #PORT} for the requests a robot sends after it left its hotspot (222, 223). */
public final class UdpClient {
    public static final int PORT = 8267;

    public static UdpClient instance;

    public volatile boolean running;
    public volatile DatagramSocket socket;
    public volatile CmdListener listener;

    /** Opens the socket and starts reading; throws with code "3013" when the port can't be opened. */
    public synchronized void start() throws IOTException {
        // A second start while running does nothing.
        if (running && socket != null) return;
        try {
            DatagramSocket s = new DatagramSocket(null);
            // Must be set before bind to take effect, which is why the socket is created unbound.
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(PORT));
            socket = s;
        } catch (Exception e) {
            Logger.error("udp start failure", e);
            throw new IOTException("3013");
        }
        running = true;
        new Thread(this::read, "udp-client").start();
    }

    private void read() {
        DatagramSocket s = socket;
        // Reused for every packet; a datagram over 1024 bytes is cut to 1024.
        byte[] buffer = new byte[1024];
        while (running && s != null && s == socket) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                s.receive(packet);
                CmdRequest.RequestBuilder builder = new CmdRequest.RequestBuilder();
                // Copies only the received bytes (e.g. 20 of the 1024), so the request doesn't
                // share the reused buffer.
                builder.setRaw(Arrays.copyOf(packet.getData(), packet.getLength()));
                CmdRequest request = builder.build();
                Logger.info("udp receive request: " + request.getId());
                CmdListener l = listener;
                if (l != null) l.onRequest(request);
            } catch (Exception e) {
                // A closed socket ends the loop; any other failure, such as a bad packet, skips
                // just that packet.
                if (s.isClosed()) break;
                Logger.warn("udp read failure: " + e);
            }
        }
    }
}
