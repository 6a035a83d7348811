/*
 * Reaches a robot over raw TCP. tryConnect opens a socket to the Wi-Fi gateway, send writes
 * request frames, and ConnectTask reads response frames and hands each to responseCallback. The
 * socket field is shared: replacing it stops an old reader after its current frame, and the reader
 * runs only while connected is true.
 */
package transport;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;

import com.privivex.smart.core.CmdResponse;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.AppConfig;
import logging.Logger;
import protocol.CmdRequestWrapper;

/**
 * The TCP link to a robot in hotspot mode. The robot is the gateway of the Wi-Fi the phone joined
 * (its hotspot) and listens on {@link #PORT}; frames are a 4-byte header and the body.
 */
public final class TcpTransportClient {
    public static final int PORT = 8266;
    private static final int CONNECT_TIMEOUT_MS = 3000;
    /** tryConnect result when the robot can't be reached. */
    public static final String CONNECT_FAILURE = "3003";

    public static TcpTransportClient instance;

    public volatile boolean connecting;
    public volatile boolean connected;
    public volatile Socket socket;
    public volatile ResponseCallback responseCallback;
    /**
     * Cached pool: threads are made as needed and reused.
     */
    public final Executor executor = Executors.newCachedThreadPool();

    public interface ResponseCallback {
        void onResponse(CmdResponse response);
    }

    /** Connects to the robot over the given network; "0" when connected, else an error code. */
    @SuppressWarnings("deprecation")
    public String tryConnect(Network network, String wifiName) {
        Socket s = new Socket();
        try {
            WifiManager wifiManager = (WifiManager) AppConfig.application.getSystemService(Context.WIFI_SERVICE);
            // DhcpInfo keeps the first octet in the low byte, so 0x0104A8C0 gives 192.168.4.1.
            int gateway = wifiManager.getDhcpInfo().gateway;
            InetAddress host = InetAddress.getByAddress(new byte[]{
                    (byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)});
            Logger.info("tcp connect " + wifiName + " " + host.getHostAddress() + ":" + PORT);
            // Binding has to come before connect; it routes the socket over that network rather
            // than the default one.
            if (network != null) network.bindSocket(s);
            s.connect(new InetSocketAddress(host, PORT), CONNECT_TIMEOUT_MS);
            // Stored only after connect succeeds; on failure the field keeps its old value.
            socket = s;
            return "0";
        } catch (Exception e) {
            Logger.warn("tcp connect failure: " + e);
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return CONNECT_FAILURE;
        }
    }

    public void send(CmdRequestWrapper wrapper) {
        Socket s = socket;
        try {
            // A null socket takes the same logging path as a write error; the caller learns
            // nothing either way.
            if (s == null) throw new IOException("not connected");
            OutputStream out = s.getOutputStream();
            // Locked so that frames sent from two threads don't interleave their bytes.
            synchronized (this) {
                out.write(wrapper.request.getRaw());
                out.flush();
            }
            Logger.info("tcp send request: " + wrapper.request.getId());
        } catch (IOException e) {
            Logger.error("tcp send failure", e);
        }
    }

    /** Reads the robot's responses until the socket closes. */
    public final class ConnectTask implements Runnable {
        @Override
        public void run() {
            // Snapshot: the loop ends once socket is replaced, and a null socket throws here and
            // ends the task.
            Socket s = socket;
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // tryConnect doesn't set connected; it must be true before the task starts, or the
                // loop exits at once.
                while (connected && s == socket) {
                    byte[] header = new byte[4];
                    // readFully blocks until the whole header arrives and throws at the end of the
                    // stream, which ends the task.
                    in.readFully(header);
                    // Bytes 2 and 3 are the body length, big-endian: 0x01 0x02 gives 258, so raw
                    // is 262 bytes; the length is at most 65535.
                    int len = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                    byte[] raw = new byte[4 + len];
                    System.arraycopy(header, 0, raw, 0, 4);
                    in.readFully(raw, 4, len);
                    CmdResponse.ResponseParser parser = new CmdResponse.ResponseParser();
                    parser.parseRaw(raw);
                    CmdResponse response = parser.build();
                    Logger.info("tcp receive response: " + response.getId());
                    ResponseCallback callback = responseCallback;
                    // Runs on this reader thread.
                    if (callback != null) callback.onResponse(response);
                }
            } catch (Exception e) {
                Logger.info("tcp read end: " + e);
            }
        }
    }
}
