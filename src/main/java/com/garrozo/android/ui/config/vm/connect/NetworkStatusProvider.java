package com.garrozo.android.ui.config.vm.connect;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garrozo.android.ui.WifiNameProvider;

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
}
