/*
 * Empty Dagger module in the view-model component, contributing no bindings.
 */
package com.garrozo.android.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class HomeBindingModule {
}
