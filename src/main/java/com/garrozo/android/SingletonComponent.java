/*
 * Declares the root @Singleton component of the application graph. Its modules include the
 * account, config, device, message, push, plugin, runtime and UI modules, and the application
 * context through ApplicationContextModule. Through ActivityRetainedModule and ServiceModule it
 * registers the retained and service components as children. The interfaces it implements expose
 * MzApplication injection, the push broadcast entry point and the builders Hilt's managers use to
 * create retained and service components.
 */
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

import app.di.AppModule;
import app.di.AppBindingsModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

@Singleton
@Component(
    modules = {
        AccountModule.class,
        ApplicationContextModule.class,
        AriaManagerModule.class,
        AppModule.class,
        ConfigModule.class,
        DeviceModule.class,
        dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        MessageModule.class,
        ActivityRetainedModule.class,
        ServiceModule.class,
        AppBindingsModule.class,
        SingletonModule.class,
        PluginModule.class,
        PushModule.class,
        RuntimeModule.class,
        UiModule.class
    }
)
public abstract class SingletonComponent implements ApplicationInjector,
    PushBroadcastEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.components.SingletonComponent,
    GeneratedComponent {
}
