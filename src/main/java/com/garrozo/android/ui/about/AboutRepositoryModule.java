/*
 * Declares an empty Hilt module installed in the view-model component for repositories.
 */
package com.garrozo.android.ui.about;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class AboutRepositoryModule {}
