package com.garrozo.android.ui.message.set;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Empty module installed in the ViewModelComponent; it contributes no bindings.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class MsgSetActivityModule {
}
