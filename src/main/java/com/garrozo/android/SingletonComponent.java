package com.garrozo.android;

import com.garrozo.android.core.SingletonModule;
import com.garrozo.android.core.account.AccountModule;
import com.garrozo.android.core.device.DeviceModule;
import com.garrozo.android.core.message.MessageModule;
import com.garrozo.android.core.push.PushModule;
import com.garrozo.android.framework.plugin.AriaManagerModule;
import com.garrozo.android.framework.plugin.PluginModule;
import com.garrozo.android.framework.runtime.RuntimeModule;
import com.garrozo.android.ui.UiModule;
import com.garrozo.android.ui.config.ConfigModule;
import com.garrozo.android.ui.message.PushBroadcastEntryPoint;

import dagger.Component;

import javax.inject.Singleton;

import appdi.AppModule;
import app.di.AppBindingsModule;
import bindingdi.ProvidesModule;
import commondi.CommonModule;
import coredi.CoreModule;
import devicedi.DeviceBindingModule;
import featuredi.FeatureModule;
import hiltcomponents.ApplicationComponent;
import hiltgenerated.GeneratedComponent;
import hiltmodules.ApplicationModule;
import utildi.UtilModule;

/**
 * Root singleton graph; ActivityRetainedModule and ServiceModule hang the retained and service
 * subcomponents off it, so singleton bindings are visible to every lower scope.
 */
@Singleton
@Component(
    modules = {
        AccountModule.class,
        DeviceBindingModule.class,
        ApplicationModule.class,
        AriaManagerModule.class,
        AppModule.class,
        ProvidesModule.class,
        ConfigModule.class,
        CommonModule.class,
        DeviceModule.class,
        dagger.hilt.android.flags.a_2.class,
        CoreModule.class,
        MessageModule.class,
        ActivityRetainedModule.class,
        ServiceModule.class,
        AppBindingsModule.class,
        SingletonModule.class,
        PluginModule.class,
        PushModule.class,
        UtilModule.class,
        FeatureModule.class,
        RuntimeModule.class,
        UiModule.class
    }
)
public abstract class SingletonComponent implements ApplicationInjector,
    PushBroadcastEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2 ,
    dagger.hilt.android.internal.managers.g_2.a_2 ,
    ApplicationComponent,
    GeneratedComponent {
}
