package com.garrozo.android.ui.h5;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;

import java.util.Set;

import m7.u_2;

/**
 * Delivers a picked file to the web page and builds a shared component from the container.
 */
public final class H5ActivityResultHandler implements m7.f_2, androidx.activity.result.a_2 {
    @Override
    public void a(Object value) {
        ActivityResult result1 = (ActivityResult) value;
        Intent intent = result1.b;
        // A cancelled pick has no intent or data, so the web callback is not called.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // Hand the picked file back to the pending web callback
                ValueCallback fileChooserCallback = com.priralio.container.m_2.a;
                // Only one pending callback is stored; if none is waiting the result is dropped.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[]{data});
                }
            }
        }
    }

    @Override
    public Object b(u_2 container) {
        Set boundTypes = container.d(e8.d_2.class);
        // Lazily create the shared instance
        e8.c_2 instance = e8.c_2.b;
        // Double-checked locking so concurrent calls create one shared instance; the re-read
        // inside the lock catches a creation by another thread.
        if (instance == null) {
            synchronized (e8.c_2.class) {
                instance = e8.c_2.b;
                if (instance == null) {
                    instance = new e8.c_2();
                    e8.c_2.b = instance;
                }
            }
        }
        return new e8.b_2(boundTypes, instance);
    }
}
