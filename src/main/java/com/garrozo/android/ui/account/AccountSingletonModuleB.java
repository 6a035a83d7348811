package com.garrozo.android.ui.account;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(ua.d_2.class)
public abstract class AccountSingletonModuleB {

}
