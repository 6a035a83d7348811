package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Stand-in for HMS Push's messaging service base (com.huawei.hms:push). */
public abstract class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
    }
}
