package com.garrozo.android.ui.home;

import dagger.hilt.InstallIn;

/**
 * Empty Hilt module; bindings for home go here.
 */
@dagger.Module
@InstallIn(ua.d_2.class)
public abstract class HomeBindingModule {
}
