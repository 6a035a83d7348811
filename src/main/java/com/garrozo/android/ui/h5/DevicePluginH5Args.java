/*
 * Immutable pair of the device-plugin web activity and a WebViewBridge, passed together as one
 * value.
 */
package com.garrozo.android.ui.h5;

public final class DevicePluginH5Args {
    public final DevicePluginH5Activity activity;
    public final com.priralio.container.WebViewBridge dependencies;

    public DevicePluginH5Args(DevicePluginH5Activity activity, com.priralio.container.WebViewBridge dependencies) {
        this.activity = activity;
        this.dependencies = dependencies;
    }
}
