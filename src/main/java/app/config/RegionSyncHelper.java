/*
 * Keeps the current cloud region and its HTTP client in one process-wide holder, and lazily builds
 * the single provisioning slot from AppConfig's application and handler. sync replaces both values
 * under the class lock and drops the slot, so the next activatorContext() call builds a fresh one.
 */
package app.config;

import com.privivex.smart.model.Region;

import ble.activator.ActivatorContext;

import okhttp3.OkHttpClient;

/** The IoT cloud region in use and the signed-in HTTP client that reaches it. */
public final class RegionSyncHelper {
    private static final RegionSyncHelper INSTANCE = new RegionSyncHelper();

    public volatile Region region;
    public volatile OkHttpClient httpClient;
    private static ActivatorContext activatorContext;

    public static RegionSyncHelper getInstance() {
        return INSTANCE;
    }

    public static synchronized void sync(Region region, OkHttpClient httpClient) {
        INSTANCE.region = region;
        INSTANCE.httpClient = httpClient;
        // The provisioning slot keeps the HTTP client it was made with, so it is made again.
        activatorContext = null;
    }

    public static void syncRegion(Region region, OkHttpClient httpClient) {
        sync(region, httpClient);
    }

    /** The one BLE provisioning slot; its activator field is the busy lock. */
    public static synchronized ActivatorContext activatorContext() {
        if (activatorContext == null) activatorContext = new ActivatorContext(AppConfig.application, AppConfig.handler);
        return activatorContext;
    }

    public static void clear() {
        // Only the region is dropped; the HTTP client and any provisioning slot already built
        // stay.
        INSTANCE.region = null;
    }
}
