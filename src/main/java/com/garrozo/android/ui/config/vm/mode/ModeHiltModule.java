package com.garrozo.android.ui.config.vm.mode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * 配网实体依赖注入模块
 */
@InstallIn(ActivityRetainedComponent.class)
@dagger.Module
public final class ModeHiltModule {

}
