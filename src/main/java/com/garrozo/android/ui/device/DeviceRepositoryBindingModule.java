package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Hilt module installed in ViewModelComponent; it declares no bindings.
 */
@dagger.Module
@InstallIn({ViewModelComponent.class})
public abstract class DeviceRepositoryBindingModule {}
