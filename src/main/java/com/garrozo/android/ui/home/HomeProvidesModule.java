package com.garrozo.android.ui.home;

import dagger.hilt.InstallIn;

/**
 * Empty Hilt module; provider methods for home go here.
 */
@dagger.Module
@InstallIn(ua.b_2.class)
public final class HomeProvidesModule {
}
