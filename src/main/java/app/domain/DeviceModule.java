package app.domain;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Hilt module with no bindings of its own, installed into the singleton component.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class DeviceModule {
}
