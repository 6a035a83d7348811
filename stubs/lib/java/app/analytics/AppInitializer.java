package app.analytics;

import android.app.Application;

/** Stand-in for the TW analytics SDK's initialiser: holds the app, client id and user. */
public final class AppInitializer {
    public Application applicationBridge;
    public String clientId;
    public String uid;
    public String token;

    public static final class AppInitializerHolder {
        public static final AppInitializer instance = new AppInitializer();
    }

    public static AppInitializer getInstance() {
        return AppInitializerHolder.instance;
    }

    public void init(Application application, String clientId) {
        this.applicationBridge = application;
        this.clientId = clientId;
    }
}
