package com.garrozo.android.ui.account;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(ua.b_2.class)
public final class AccountRetainedModuleE {

}
