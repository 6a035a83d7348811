/*
 * Hilt binding that supplies the singleton AriaManagerImpl wherever AriaManager is injected.
 */
package com.garrozo.android.framework.plugin

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AriaManagerModule {
    @Binds
    abstract fun bindAriaManager(impl: AriaManagerImpl):com.garrozo.android.core.AriaManager
}
