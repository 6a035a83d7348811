/*
 * Routes Timber log calls into the Mars xlog library. The constructor loads the native libraries
 * and opens an appender on a cache subdirectory, passing the device store's user name and the
 * iot_log prefix. It then installs that appender as the global xlog implementation and turns on
 * console output. Construction must therefore finish before log is called. log maps each Android
 * priority to the matching xlog level.
 */
package com.garrozo.android.framework.runtime;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import app.domain.DeviceStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class XlogLogger extends Timber.Tree {
    public XlogLogger(Context appContext, DeviceStore deviceStore) {
        // The native libraries are loaded before any Xlog object is created, because the Xlog
        // calls below go through them.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        StringBuilder cacheDir = new StringBuilder();
        cacheDir.append((Object) appContext.getCacheDir());
        // The result is the cache directory path followed by this fixed subfolder name.
        cacheDir.append("/only-for-cache-xlog");
        String cacheDirString = cacheDir.toString();
        Xlog xLog = new Xlog();
        xLog.appenderOpen(1, 0, cacheDirString, deviceStore.getUserName(), "iot_log", 0);
        Log.setLogImp(xLog);
        Log.setConsoleLogOpen(true);
    }

    @Override
    public final void log(int priority, @Nullable String tag, @NotNull String msg, @Nullable Throwable error) {
        // An attached throwable takes precedence over priority, so an error at any priority is
        // printed with its stack trace.
        if (error != null) {
            Log.printErrStackTrace(tag, error, msg);
        } else if (priority == 6) {
            Log.e(tag, msg);
        } else if (priority == 5) {
            Log.w(tag, msg);
        } else if (priority == 4) {
            Log.i(tag, msg);
        } else if (priority == 3) {
            Log.d(tag, msg);
        } else if (priority == 2) {
            Log.v(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
