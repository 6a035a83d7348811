package com.garrozo.android.ui.config.vm.fail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * 配网抽象绑定模块
 * 节点：ViewModel
 */
@InstallIn(ViewModelComponent.class)
@dagger.Module
public abstract class FailAbstractHiltModule {

}
