/*
 * Holds process-wide settings and shared objects for the cloud and provisioning side, created once
 * from any Context. The constructor fills the static application and handler fields. It starts a
 * HandlerThread named "activator" whose Looper backs the handler, and it builds the BLE scanner
 * from the application context. RegionSyncHelper.activatorContext() reads those two statics, so an
 * AppConfig must be constructed before that method is first called.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

import ble.activator.BleScanner;
import tokenservice.TokenClient;

/** Settings of the IoT cloud side of the app (MQTT, provisioning), made once at start. */
public final class AppConfig {
    public static AppConfig instance;
    public static Application application;
    /** Runs the provisioning work (connects, sleeps, blocking HTTP), so it is not the main thread. */
    public static Handler handler;
    public static TokenClient tokenClient;

    public boolean debugMode;
    /** Folder of the IoT and provisioning logs. */
    public File certDir;
    /** The signed-in user's id; null when signed out. */
    public String regionName;
    /** The id the MQTT client certificate is stored under. */
    public String clientId;
    /** Whether device shadow topics are used besides presence. */
    public boolean shadowEnabled;
    /** Folder of the robot logs pulled over BLE; null uses the external cache. */
    public File logDir;
    public final TokenClient tokenRequester = new TokenClient();
    public final BleScanner scanner;

    public AppConfig(Context context) {
        application = (Application) context.getApplicationContext();
        HandlerThread thread = new HandlerThread("activator");
        thread.start();
        handler = new Handler(thread.getLooper());
        scanner = new BleScanner(application);
    }
}
