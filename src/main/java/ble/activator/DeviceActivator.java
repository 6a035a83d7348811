/*
 * Drives provisioning of one BLE device. The constructor starts a timeout on the caller's Handler,
 * builds the bind-check request, the command queue and the log file, and connects the transport.
 * Transport trouble arrives through onTransportFlags and handleNotifyError, and sendCmd queues
 * writes on the transport's executor. Each failure path here calls release before reporting a
 * string error code with the device uuid, so no timer or poll outlives the error. CheckBindTask
 * polls the server every 3 seconds until the device is listed, then releases and reports the bound
 * device.
 */
package ble.activator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.privivex.smart.core.CmdRequest;
import com.privivex.smart.core.Resp;
import com.privivex.smart.model.IotDevice;
import com.privivex.smart.model.Region;
import com.privivex.smart.model.ble.LeMultiModeActivator;

import app.config.AppConfig;
import logging.Logger;
import ble.robot.CommandQueue;
import ble.robot.LeTransport;
import ble.robot.LogFile;
import transport.TransportCallback;
import ble.robot.WriteTask;
import app.net.ResponseParser;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceActivator implements
        TransportCallback {

    public final String uuid;
    public final CommandQueue configSchedule;
    public final LogFile sender;
    public final LeTransport leTransport;
    public final Request bindRequest;
    public final CheckBindTask checkBindTask;
    public final OkHttpClient httpClient;
    public final ActivatorCallback callback;
    /**
     * Bit field read by onTimeout to choose its error code.
     */
    public int flags =
            0;
    /**
     * Held as a soft reference. Once it is cleared or set to null by cancelTimeout, CheckBindTask
     * stops rescheduling and cancelTimeout does nothing.
     */
    public SoftReference<Handler> handlerRef;
    public String productId = "";

    // Error code reported when the link fails after all commands were sent
    public String pendingErrorCode = "";
    private static final int FLAG_CONFIGURATION_FINISHED = 1 << 1;
    private static final int FLAG_DISCONNECT = 1 << 1;
    private static final int FLAG_CONNECTION_FAILED = 1 << 2;

    public DeviceActivator(Context context,
                    LeMultiModeActivator config,
                    Region region,
                    OkHttpClient httpClient,
                    ActivatorCallback callback,
                    Handler handler) {

        this.uuid = config.getUuid();
        this.httpClient = httpClient;
        this.callback = callback;
        this.handlerRef = new SoftReference<>(handler);
        // The timeout is posted before anything else, so it also covers the connect below. Its
        // delay is config.getTimeout() milliseconds, and release removes it through cancelTimeout.
        handler.postDelayed(() -> onTimeout(this), config.getTimeout());

        this.productId = config.getProductId();

        this.checkBindTask = new CheckBindTask(this);
        // With host H and token T the URL is H/user-device/devices?bindToken=T; the request is
        // built once and reused by every CheckBindTask poll.
        Request req = new Request.Builder()
                .url(String.format("%s/user-device/devices?bindToken=%s",
                                region.host, config.getBindToken()))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        this.bindRequest = req;

        // The command queue gets the region host with a trailing slash as its base.
        this.configSchedule = new CommandQueue(config, region.host + "/");
        // The robot's log goes beside the provisioning logs, which are uploaded on a failure.
        File logDir = AppConfig.instance.logDir != null ? AppConfig.instance.logDir : AppConfig.instance.certDir;
        this.sender = new LogFile(context.getApplicationContext(), logDir);
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice leDevice = bluetoothAdapter.getRemoteDevice(config.getAddress());
        this.leTransport = new LeTransport(leDevice, this, context.getApplicationContext());
        // A failed connect releases and reports 2002 here.
        if (!this.leTransport.connect()) {
            Logger.info("leTransport.connect() false");
            release();
            reportError("2002");
        }
    }

    /**
     * Releases first so no poll or transport event follows, then reports 1006 if the
     * FLAG_CONFIGURATION_FINISHED bit (value 2) is set in flags, else 2006.
     */
    public static void onTimeout(DeviceActivator activator) {
        Logger.info("timeout");
        activator.release();
        if ((activator.flags & FLAG_CONFIGURATION_FINISHED) != 0) {
            activator.reportError("1006");
        } else {
            activator.reportError("2006");
        }
    }

    public void cancelTimeout() {
        // removeCallbacksAndMessages(null) drops every pending callback and message on the
        // handler, including the timeout and any queued CheckBindTask. Nulling handlerRef then
        // makes later calls, and CheckBindTask's rescheduling, do nothing.
        if (handlerRef != null && handlerRef.get() != null) {
            handlerRef.get().removeCallbacksAndMessages(null);
            handlerRef.get().removeCallbacks(checkBindTask);
            handlerRef.get().removeCallbacks(() -> onTimeout(this));
            handlerRef.get().removeMessages(0);
            handlerRef = null;
        }
    }

    /**
     * Cancels handler work first so neither the timeout nor a bind poll can fire during teardown,
     * then frees the queue and the log file. It then tears down the transport: shutdownNow drops
     * queued WriteTasks and asks a running one to stop, the GATT connection is closed, and the
     * transport's callback is cleared so it stops reporting here.
     */
    public void release() {
        cancelTimeout();
        configSchedule.release();
        sender.release();
        LeTransport transport = leTransport;
        Logger.warn("LeTransportImpl release");
        transport.executor.shutdownNow();
        Handler transportHandler = transport.handler;
        if (transportHandler != null) {
            transportHandler.removeMessages(0);
            transport.handler.removeCallbacksAndMessages(null);
            transport.handler = null;
        }
        BluetoothGatt gatt = transport.gatt;
        if (gatt != null) {
            gatt.close();
            transport.gatt = null;
        }
        transport.callback = null;
    }

    /**
     * Every error carries the config's uuid, so the callback can tell which device failed.
     */
    public void reportError(String code) {
        callback.onError(code, uuid);
    }

    /**
     * The disconnect bit is tested first, so flags with both bits take only the disconnect path. A
     * disconnect while the queue still holds commands is a failure (2004); with the queue empty,
     * the drop is expected and only logged. On a connection failure, unsent commands give 2002. An
     * empty queue reports pendingErrorCode if one was set and otherwise does nothing. Example:
     * flags 4, an empty queue and pendingErrorCode "X" release and report "X".
     */
    public void onTransportFlags(int transportFlags) {
        final CommandQueue schedule;
        boolean containsUnsent;
        if ((transportFlags & FLAG_DISCONNECT) != 0) {
            schedule = configSchedule;
            if (schedule.queue != null && schedule.queue.size() > 0) {
                containsUnsent = true;
            } else {
                containsUnsent = false;
            }
            if (containsUnsent) {
                Logger.info("FLAG_DISCONNECT leConfigDate.hasUnEmitted()");

                release();
                reportError("2004");
            } else {
                Logger.info("FLAG_DISCONNECT 数据发送完断开ble");
            }
        } else if ((transportFlags & FLAG_CONNECTION_FAILED) != 0) {
            schedule = configSchedule;
            if (schedule.queue != null && schedule.queue.size() > 0) {
                containsUnsent = true;
            } else {
                containsUnsent = false;
            }
            if (containsUnsent) {
                Logger.info("FLAG_CONNECTION_FAILED leConfigDate.hasUnEmitted()");
                release();
                reportError("2002");
            } else if (!TextUtils.isEmpty(pendingErrorCode)) {

                Logger.info("数据发送完，配网失败传输log中。 断开ble");

                release();
                reportError(pendingErrorCode);
            }
        }
    }

    /**
     * Any notify failure ends provisioning with 2003.
     */
    public void handleNotifyError() {
        Logger.info("onNotifyError");
        release();
        reportError("2003");
    }

    /**
     * Checks run in order: GATT, request, the 155 size limit, service, then the TX characteristic.
     * The first check that fails releases the activator and reports the caller's errMsg. When all
     * pass, the write is only queued on the transport's executor, so a later write failure is not
     * seen here.
     */
    public void sendCmd(CmdRequest request, String errMsg) {
        LeTransport transport = leTransport;
        boolean sendSuccess = true;
        if (transport.gatt == null) {
            Logger.warn("send request failure:" + request.getId() + ", no gatt" + (transport.gatt == null));
            sendSuccess = false;
        } else if (request == null) {
            Logger.warn("request == null");
            sendSuccess = false;
        } else if (request.getSize() > 155) {
            Logger.warn("send request failure: " + request.getId() + ", " + request.getSize() + ">155");
            sendSuccess = false;
        } else if (transport.service == null) {
            Logger.warn("send request failure:" + request.getId() + ", no service");
            sendSuccess = false;
        } else if (transport.txCharacteristic != null) {
            // the product id serves as the key for encrypted writes
            String key = ((DeviceActivator) transport.callback).productId;
            // The encrypted flag only changes the log line here; WriteTask receives the same key
            // either way.
            if (transport.encrypted) {
                Logger.info("use encrypted Tx to send cmd");
            } else {
                Logger.info("use tx to send cmd");
            }
            transport.executor.execute(new WriteTask(transport, request, key));
        } else {
            Logger.warn("send request failure:" + request.getId() + ", no tx");
            sendSuccess = false;
        }
        if (!sendSuccess) {
            Logger.info("sendCmd false");
            release();
            reportError(errMsg);
        }
    }

    /**
     * Polls the bind endpoint until the server lists the device, then hands that device to the
     * callback.
     */
    public static final class CheckBindTask implements Runnable {

        private final DeviceActivator owner;

        public CheckBindTask(DeviceActivator activator) {
            this.owner = activator;
        }

        @Override
        public void run() {
            DeviceActivator activator = this.owner;
            Request req = activator.bindRequest;
            Logger.verbose("call check bind: " + req.url().toString());
            IotDevice device = null;
            try {
                Call call = activator.httpClient.newCall(req);
                // execute() blocks whichever thread runs the task, which is the handler's thread
                // when the task is posted there.
                Response response = call.execute();
                // The body is parsed as a Resp wrapping List<IotDevice>. Only the first listed
                // device is used, and an empty or missing list counts as not yet bound.
                Type type = TypeToken.getParameterized(List.class, IotDevice.class).getType();
                Resp<List<IotDevice>> resp = ResponseParser.parse(response, type);
                if (resp != null
                        && resp.getData() != null
                        && !resp.getData().isEmpty()) {
                    device = resp.getData().get(0);
                }
            } catch (Exception exception) {
                // Network and parse errors are logged and treated like an unbound result, so they
                // lead to another poll.
                Logger.error("call check bind failure", exception);
            }

            if (device != null) {
                Logger.info("checkBind success");
                // Releasing before notifying removes the timeout, so it cannot also report an
                // error.
                activator.release();
                activator.callback.onDeviceBound(device);
            } else {
                // Re-posts itself every 3000 ms. Once release has nulled handlerRef, or the
                // handler has been collected, polling stops silently.
                SoftReference<Handler> ref = activator.handlerRef;
                if (ref != null && ref.get() != null) {
                    activator.handlerRef.get().postDelayed(this, 3000);
                }
            }
        }
    }

}
