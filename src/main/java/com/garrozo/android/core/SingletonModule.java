package com.garrozo.android.core;

import dagger.Module;
import dagger.hilt.InstallIn;

import hiltcomponents.ApplicationComponent;

@InstallIn(ApplicationComponent.class)
@Module
public abstract class SingletonModule
{
}
