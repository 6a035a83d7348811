package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

/** Stand-in for Aria (me.laoyuyu.aria:core), whose annotation processor is not served: downloads through OkHttp. */
public final class Aria {
    public static AriaConfig init(Context context) {
        return AriaConfig.init(context);
    }

    public static AriaConfig get(Context context) {
        return AriaConfig.init(context);
    }

    /** The download entry of a listener owner; its events go to the owner's generated proxy. */
    public static DownloadReceiver download(Object owner) {
        return new DownloadReceiver(owner);
    }
}
