package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;

/**
 * Hilt module installed in ua.b_2; it declares no bindings.
 */
@dagger.Module
@InstallIn({ua.b_2.class})
public final class DeviceNetworkModule {
}
