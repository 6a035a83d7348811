/*
 * Abstract Dagger module in the view-model component that declares no bindings.
 */
package com.garrozo.android.ui.config.vm.connect;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
@StabilityInferred(
   parameters = 0
)
public abstract class ConnectModule {
}
