package com.huawei.hms.push;

import android.content.Context;

/** Stand-in for HMS Push (com.huawei.hms:push), served only from Huawei's repository. */
public final class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /**
     * Only stores the flag; HMS also requests a push token when enabled.
     */
    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
