package com.garrozo.android.framework.plugin

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn(ab.a_2::class)
abstract class AriaManagerModule {
    /**
     * Lets AriaManager be injected while resolving to the singleton AriaManagerImpl.
     */
    @Binds
    abstract fun bindAriaManager(impl: AriaManagerImpl):com.garrozo.android.core.AriaManager
}
