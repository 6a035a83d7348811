package app.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Settings of the IoT cloud side of the app (MQTT, provisioning), made once at start. */
public final class AppConfig {
    public static AppConfig instance;
    public static Application application;
    public static Handler handler;

    public boolean debugMode;
    /** Folder of the IoT and provisioning logs. */
    public File certDir;
    /** The signed-in user's id; null when signed out. */
    public String regionName;
    /** The id the MQTT client certificate is stored under. */
    public String clientId;
    /** Whether device shadow topics are used besides presence. */
    public boolean shadowEnabled;

    public AppConfig(Context context) {
        application = (Application) context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }
}
