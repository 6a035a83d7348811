/*
 * Module installed in the Hilt singleton component that declares no bindings.
 */
package com.garrozo.android.core;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@Module
public abstract class SingletonModule
{
}
