/*
 * Polls the server for a device bound with the given token and hands the first match to the
 * listener. It reruns itself on the Handler every 2000 ms until a device is found. The client,
 * handler and listener are held through weak references. stop() cancels pending reruns and drops
 * the client and listener, so a later run neither calls the server nor notifies anyone.
 */
package app.activator;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.privivex.smart.core.Resp;
import com.privivex.smart.model.IotDevice;
import com.privivex.smart.model.Region;

import app.net.ResponseParser;
import logging.Logger;
import transport.DeviceFoundListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class BindCheckTask implements Runnable {

    public final Request request;

    public WeakReference<OkHttpClient> clientRef;

    public final WeakReference<Handler> handlerRef;

    public WeakReference<DeviceFoundListener> listenerRef;

    /**
     * The GET request is built once, and every rerun reuses it; region.host supplies the part
     * before the path.
     */
    public BindCheckTask(OkHttpClient client, Handler handler, Region region, String token, DeviceFoundListener listener) {
        this.clientRef = new WeakReference<>(client);
        this.handlerRef = new WeakReference<>(handler);
        this.listenerRef = new WeakReference<>(listener);

        request = new Request.Builder()
                .url(String.format("%s/user-device/devices?bindToken=%s", region.host, token))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();
    }

    @Override
    public void run() {
        Logger.debug("call check bind: " + request.url().toString());

        IotDevice device = null;
        try {
            // clientRef is null once stop() has run; then no call is made and device stays null.
            if (clientRef != null) {
                Response response = clientRef.get().newCall(request).execute();
                // The response data is parsed as List<IotDevice>. A missing or empty list leaves
                // device null, which counts as not bound yet.
                Type type = TypeToken.getParameterized(List.class, IotDevice.class).getType();
                Resp resp = ResponseParser.parse(response, type);
                if (resp != null && resp.getData() != null && !((List<?>)resp.getData()).isEmpty()) {
                    device = ((List<IotDevice>)resp.getData()).get(0);
                }
            }
        } catch (Exception e) {
            // Network or parse failures are only logged and handled like "not bound yet", so
            // polling goes on.
            Logger.error("call check bind failure", e);
        }

        if (device != null) {        //检测设备绑定成功
            WeakReference<DeviceFoundListener> ref = listenerRef;
            DeviceFoundListener listener = ref != null ? ref.get() : null;
            if (listener != null) {
                listener.onDeviceFound(device);
            }
        } else {                     //尚未绑定成功，稍后重试
            // Polling ends only when a device is found, the handler has been collected, or stop()
            // removes the pending callback.
            if (handlerRef.get() != null) {
                handlerRef.get().postDelayed(this, 2000L);
            }
        }
    }

    /**
     * Clears both refs after removing the queued rerun; a run already in progress then skips the
     * request and cannot notify.
     */
    protected void stop() {
        Handler handler = handlerRef.get();
        if (handler != null) handler.removeCallbacks(this);
        listenerRef = null;
        clientRef = null;
    }
}
