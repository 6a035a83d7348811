/*
 * Drives device activation in stages. The constructor queues two TCP commands: 208 carries the
 * Wi-Fi and server setup, and 213 asks for the device UUID. bindNetwork posts NetworkBindTask,
 * which connects TCP, and also schedules a timeout. Each TCP reply sends the next queued command.
 * When the queue runs dry, TCP is closed, a UDP listener starts and BindCheckTask polls the
 * server; results go to the ActivatorCallback. The TCP and UDP clients are process-wide singletons
 * that stop() closes and detaches, and stop() also ends polling and the timeout.
 */
package app.activator;

import android.app.Application;
import android.content.Context;
import android.net.Network;
import android.os.Handler;

import com.privivex.smart.core.CmdRequest;
import com.privivex.smart.model.ActivatorProgress;
import com.privivex.smart.model.IOTException;
import com.privivex.smart.model.IotDevice;
import com.privivex.smart.model.ap.ActivatorBuilder;

import app.config.RegionSyncHelper;
import logging.Logger;
import protocol.CmdRequestWrapper;
import transport.CmdListener;
import transport.DeviceFoundListener;
import transport.TcpTransportClient;
import transport.UdpClient;
import util.ByteCodec;
import util.TimeUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

import okhttp3.OkHttpClient;

import org.joda.time.Instant;

public final class DeviceActivator implements ActivatorController, Runnable, DeviceFoundListener {

    public final OkHttpClient okHttpClient;

    public final ActivatorBuilder builder;

    /**
     * Filled from the 213 reply by TcpResponseHandler. UDP notices whose trailing bytes differ
     * from it are ignored.
     */
    public final byte[] deviceUuid = new byte[24];

    // 设备已通知配网结果成功
    public boolean notified = false;

    /**
     * Capacity 2 holds exactly the two commands added below; a third add would throw
     * IllegalStateException.
     */
    public final ArrayBlockingQueue requestQueue;

    public Context context;

    public TcpTransportClient tcpClient;

    public UdpClient udpClient;

    public ActivatorCallback callback;

    public BindCheckTask bindCheckTask;

    /**
     * Set to null by stop(), which the other methods check to see whether activation has ended.
     */
    public Handler handler;

    public DeviceActivator(ActivatorBuilder builder, Application application, Handler handler) {
        this.builder = builder;
        this.context = application.getApplicationContext();
        this.okHttpClient = RegionSyncHelper.getInstance().httpClient;
        this.handler = handler;
        this.callback = builder.getCallback();

        String appServiceUrl = String.format("%s/", RegionSyncHelper.getInstance().region.host);

        // 初始化命令队列
        requestQueue = new ArrayBlockingQueue(2);

        // A null password becomes an empty line, so SSID "Home" gives "Home\n".
        String wifiConfig;
        if (builder.getPassword() != null) {
            wifiConfig = String.format("%s\n%s", builder.getSsid(), builder.getPassword());
        } else {
            wifiConfig = String.format("%s\n%s", builder.getSsid(), "");
        }

        // The offset is taken at the current instant, so it reflects daylight saving in force
        // right now.
        String timeZone = TimeUtils.formatOffset(builder.getTimeZone().getOffset(Instant.now()));
        Logger.debug("config, wifi: " + builder.getSsid());
        Logger.debug("config, service url: " + appServiceUrl);
        Logger.debug("config, time zone: " + timeZone);
        Logger.debug("config, bind code: " + builder.getBindToken());
        Logger.debug("config, signal: " + builder.getSignal() + ", " + builder.getCountryCode());
        // 通知设备配网信息命令
        CmdRequest.RequestBuilder requestBuilder = new CmdRequest.RequestBuilder();
        // Command 208 sends seven newline-separated fields: SSID, password, service URL with a
        // trailing slash, time zone offset, bind token, signal and upper-cased country code.
        requestBuilder.setId(208);
        requestBuilder.setData(wifiConfig
                + "\n" + appServiceUrl
                + "\n" + timeZone
                + "\n" + builder.getBindToken()
                + "\n" + builder.getSignal()
                + "\n" + builder.getCountryCode().toUpperCase());
        CmdRequest netConfig = requestBuilder.build();
        requestQueue.add(new CmdRequestWrapper(netConfig));

        // 发送获取设备uuid
        requestBuilder = new CmdRequest.RequestBuilder();
        requestBuilder.setId(213);
        // Command 213 carries a single zero byte; its reply supplies the device UUID.
        requestBuilder.data = new byte[]{0};
        CmdRequest requestWrapper = requestBuilder.build();
        requestQueue.add(new CmdRequestWrapper(requestWrapper));

        // Lazily creates the shared TCP client with double-checked locking. Every activator uses
        // this same instance, and stop() closes its socket.
        if (TcpTransportClient.instance == null) {
            synchronized (TcpTransportClient.class) {
                if (TcpTransportClient.instance == null) {
                    TcpTransportClient.instance = new TcpTransportClient();
                }
            }
        }

        tcpClient =  TcpTransportClient.instance;
    }

    @Override
    public void bindNetwork(Network network) {
        // The network bind and the timeout are scheduled only when all four checks pass.
        if (handler == null) {
            Logger.warn("handler is null!!!!");
            return;
        }

        if (tcpClient == null) {
            Logger.warn("tcpTransportClient is null!!!!");
            return;
        }

        if (context == null) {
            Logger.warn("context is null!!!!");
            return;
        }

        if (network == null) {
            Logger.warn("network is null!!!!");
            return;
        }

        handler.post(new NetworkBindTask(this, network));

        // Runs this activator's run() after builder.getTimeOut() milliseconds, unless stop()
        // removes it first.
        handler.postDelayed(this, builder.getTimeOut());
    }

    public void startUdpListener() {
        Logger.debug("\u542f\u52a8Udp\u76d1\u542c");
        try {
            // CONNECTING is reported before the UDP socket is even started.
            callback.onProgress(ActivatorProgress.CONNECTING);
            if (UdpClient.instance == null) {
                synchronized (UdpClient.class) {
                    if (UdpClient.instance == null) {
                        UdpClient.instance = new UdpClient();
                    }
                }
            }
            udpClient = UdpClient.instance;
            udpClient.start();

            udpClient.listener = new CmdListener() {
                @Override
                public void onRequest(CmdRequest request) {
                    // 223: 配网结果通知
                    if (request.getId() == 223) {
                        // Payload layout for 223: byte 0 is the result code, bytes 1–8 are not
                        // read, and bytes 9 onward are the UUID. A 33-byte payload yields a
                        // 24-byte UUID, while exactly 9 bytes yields an empty one that never
                        // matches.
                        if (request.getData() == null || request.getData().length < 9) {
                            Logger.debug("notify result too short, ignore");
                            return;
                        }
                        Logger.info("receive notify result" + ByteCodec.encode(request.getData()));
                        byte resultCode = request.getData()[0];
                        byte[] tempUUid = Arrays.copyOfRange(request.getData(), 9, request.getData().length);

                        Logger.debug("deviceUUid==>" + ByteCodec.encode(deviceUuid));
                        Logger.debug("uuid==>" + ByteCodec.encode(tempUUid));

                        if (!Arrays.equals(tempUUid, deviceUuid)) {
                            Logger.debug("uuid not equal, ignore");
                            return;
                        }

                        // A non-zero code is sent as its signed decimal text, so byte 0xFF becomes
                        // "-1". Zero only sets notified, because success itself is reported when
                        // BindCheckTask finds the device.
                        if (resultCode != 0) {
                            Logger.info("receive notify failure, code=" + resultCode);
                            reportError(String.valueOf(resultCode));
                        } else {
                            notified = true;
                        }
                    // 222: 配网进度通知
                    } else if (request.getId() == 222) {
                        if (request.getData() == null || request.getData().length < 1) {
                            Logger.debug("notify progress too short, ignore");
                            return;
                        }
                        // Payload layout for 222: byte 0 is the stage and the rest is the UUID.
                        // Stage 1 maps to CONNECTING and stage 2 to REGISTERING; any other value
                        // is only logged.
                        byte temp = request.getData()[0];
                        byte[] tempUUid = Arrays.copyOfRange(request.getData(), 1, request.getData().length);

                        Logger.debug("deviceUUid==>" + ByteCodec.encode(deviceUuid));
                        Logger.debug("uuid==>" + ByteCodec.encode(tempUUid));

                        if (!Arrays.equals(tempUUid, deviceUuid)) {
                            Logger.debug("uuid not equal, ignore");
                            return;
                        }

                        Logger.debug("receive notify progress: " + temp);

                        if (temp == 1) {
                            callback.onProgress(ActivatorProgress.CONNECTING);
                        } else if (temp == 2) {
                            callback.onProgress(ActivatorProgress.REGISTERING);
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            // An IOTException passes its message as the error code; any other failure is reported
            // as "3013".
            if (e instanceof IOTException) {
                reportError(e.getMessage());
            } else {
                reportError("3013");
            }
        }
    }

    public void reportError(String errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    /**
     * Sends one queued command per call. It is reached from NetworkBindTask after connecting and
     * again from every TCP reply. The trace is: connect sends 208, the 208 reply sends 213, and
     * the 213 reply finds the queue empty and moves on to the UDP stage.
     */
    public synchronized void sendNextRequest() {
        CmdRequestWrapper requestWrapper = (CmdRequestWrapper) requestQueue.poll();
        if (requestWrapper != null) {
            if (tcpClient != null) {
                tcpClient.send(requestWrapper);
                return;
            }
        }

        // Resets and closes the shared TCP client but keeps the tcpClient field, so stop() can
        // still clear it later.
        if (tcpClient != null) {
            tcpClient.connecting = false;
            tcpClient.connected = false;
            if (tcpClient.socket != null) {
                try {
                    tcpClient.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            tcpClient.socket = null;
            tcpClient.responseCallback = null;
        }
        //当前阶段是startUDP
        if (handler != null) {
            startUdpListener();

            bindCheckTask = new BindCheckTask(okHttpClient, handler, RegionSyncHelper.getInstance().region, builder.getBindToken(), this);
            handler.post(bindCheckTask);
        }

    }

    @Override
    public void run() {
        // Timeout path. "1006" means the device reported success over UDP but the server never
        // showed it bound; "3015" means no success notice arrived at all.
        if (notified) {
            reportError("1006");
        } else {
            reportError("3015");
        }
        stop();
    }

    @Override
    public synchronized void stop() {
        // Pending callbacks are removed first, so neither the timeout nor the bind polling can
        // rerun during teardown.
        if (handler != null) {
            handler.removeCallbacks(this);
            if (bindCheckTask != null) {
                bindCheckTask.stop();
                handler.removeCallbacks(bindCheckTask);
            }
            handler = null;
        }

        // Closing the shared UDP socket and clearing its listener stops further notices reaching
        // this activator.
        if (udpClient != null) {
            udpClient.running = false;
            if (udpClient.socket != null) {
                udpClient.socket.close();
            }
            udpClient.socket = null;
            udpClient.listener = null;
            udpClient = null;
        }

        if (tcpClient != null) {
            tcpClient.connecting = false;
            tcpClient.connected = false;
            if (tcpClient.socket != null) {
                try {
                    tcpClient.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            tcpClient.socket = null;
            tcpClient.responseCallback = null;
            tcpClient = null;
        }

        // Cleared last; afterwards reportError does nothing.
        callback = null;
        context = null;
    }

    // 绑定检查查到设备后，回调结果并结束激活
    @Override
    public void onDeviceFound(IotDevice device) {
        // Reached from BindCheckTask on the handler thread. The stop() that follows cancels the
        // timeout and releases UDP and TCP.
        callback.onDeviceFound(device);

        stop();
    }
}
