package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;

/**
 * Hilt module installed in ua.d_2; it declares no bindings.
 */
@dagger.Module
@InstallIn({ua.d_2.class})
public abstract class DeviceViewModelBindingModule {}
