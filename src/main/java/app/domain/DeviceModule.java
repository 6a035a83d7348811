package app.domain;

import dagger.Module;
import dagger.hilt.InstallIn;

import component.HiltComponent;

/**
 * Hilt module with no bindings of its own, installed into HiltComponent.
 */
@Module
@InstallIn(HiltComponent.class)
public abstract class DeviceModule {
}
