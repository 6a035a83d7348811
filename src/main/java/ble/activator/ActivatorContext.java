/*
 * Bundles what a provisioning run needs: the application context, the caller's Handler, and the
 * shared OkHttpClient. The public activator field starts null and is not set by this class.
 */
package ble.activator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.config.RegionSyncHelper;
import okhttp3.OkHttpClient;

public final class ActivatorContext {
    public final Context appContext;
    public final Handler handler;
    public final OkHttpClient httpClient;

    public DeviceActivator activator;

    public ActivatorContext(Application application, Handler handler) {
        this.appContext = application;
        // The HTTP client comes from the RegionSyncHelper singleton, not from the caller.
        this.httpClient = RegionSyncHelper.getInstance().httpClient;
        this.handler = handler;
    }
}
