/*
 * Hilt module installed in the ViewModel component; it declares no bindings.
 */
package com.garrozo.android.ui.wifi;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.InstallIn;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class WifiBindingModule {
}
