/*
 * Injectable helper whose methods wrap their arguments in ConnectResult subtypes. success builds
 * Success from an IotDevice, progress builds Progress from an ActivatorProgress, and failure
 * builds Failure from a code and a uuid. Its constructor receives a ConnectivityManager, the
 * application context and a WifiNameProvider, and stores only the ConnectivityManager.
 */
package com.garrozo.android.ui.config.vm.connect;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garrozo.android.ui.WifiNameProvider;
import com.garrozo.android.ui.config.ConnectResult;
import com.privivex.smart.model.ActivatorProgress;
import com.privivex.smart.model.IotDevice;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 0
)
public final class NetworkStatusProvider {
    @NotNull
    public final ConnectivityManager connectivityManager;

    @Inject
    public NetworkStatusProvider(@NotNull ConnectivityManager connectivityManager, @ApplicationContext @NotNull Context context, @NotNull WifiNameProvider wifiNameProvider) {
        super();
        this.connectivityManager = connectivityManager;
    }

    /**
     * Each call creates a new result object; nothing is cached or shared between calls.
     */
    public ConnectResult success(IotDevice device) {
        return new ConnectResult.Success(device);
    }

    public ConnectResult progress(ActivatorProgress progress) {
        return new ConnectResult.Progress(progress);
    }

    /**
     * Arguments go to the Failure constructor in the same order, code first and uuid second.
     */
    public ConnectResult failure(String code, String uuid) {
        return new ConnectResult.Failure(code, uuid);
    }
}
