/*
 * Dagger subcomponent scoped to a single view model, which supplies the dependencies that view
 * models built by Hilt receive. Through the entry-point interface it implements, Hilt's view-model
 * factory can reach the view-model providers this component holds. The module list below decides
 * every binding available inside it.
 */
package com.garrozo.android;

import com.garrozo.android.ui.account.AccountSingletonModuleB;
import com.garrozo.android.ui.account.AccountSingletonModuleD;
import com.garrozo.android.ui.feedback.FeedbackBindingModule;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Bindings from all listed modules are merged into one graph, so Dagger rejects at build time any
 * type bound twice across them. The Hilt wrapper module adds the view-model map that the factory
 * entry point reads.
 */
@Subcomponent(
    modules = {
      com.garrozo.android.ui.about.AboutRepositoryModule.class,
      com.garrozo.android.ui.account.AccountSingletonModuleE.class,
      com.garrozo.android.ui.account.AccountSingletonModuleC.class,
      com.garrozo.android.ui.config.vm.connect.ConnectModule.class,
      com.garrozo.android.ui.about.AboutUpgradeModule.class,
      com.garrozo.android.ui.config.vm.ConfigViewModelModule.class,
      com.garrozo.android.ui.config.vm.name.NameAbstractModule.class,
      com.garrozo.android.ui.message.set.DisturbActivityModule.class,
      com.garrozo.android.ui.device.DeviceBindingModule.class,
      com.garrozo.android.ui.config.vm.fail.FailAbstractHiltModule.class,
      FeedbackBindingModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      com.garrozo.android.ui.home.HomeBindingModule.class,
      com.garrozo.android.ui.device.DeviceRepositoryBindingModule.class,
      com.garrozo.android.ui.account.AccountSingletonModuleA.class,
      com.garrozo.android.ui.device.DeviceUseCaseBindingModule.class,
      com.garrozo.android.ui.config.vm.mode.ModeAbstractModule.class,
      com.garrozo.android.ui.message.set.MsgSetActivityModule.class,
      com.garrozo.android.ui.message.MsgCenterActivityModule.class,
      com.garrozo.android.ui.device.DeviceServiceBindingModule.class,
      AccountSingletonModuleB.class,
      AccountSingletonModuleD.class,
      com.garrozo.android.ui.setting.SettingActivityModule.class,
      com.garrozo.android.ui.device.DeviceViewModelBindingModule.class,
      com.garrozo.android.ui.about.AboutBindingsModule.class,
      com.garrozo.android.ui.wifi.WifiBindingModule.class
    })
@ViewModelScoped
public abstract class ViewModelSubcomponent implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
