/*
 * Abstract Dagger module in the view-model component that declares no bindings.
 */
package com.garrozo.android.ui.config.vm;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class ConfigViewModelModule {
}
