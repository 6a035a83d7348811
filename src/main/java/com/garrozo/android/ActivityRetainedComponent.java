/*
 * Declares the activity-retained subcomponent, which sits between the singleton component and the
 * activity components. SingletonComponent lists ActivityRetainedModule to register it as a child,
 * and it lists ActivitySubcomponentModule to register ActivityComponent below it. Its modules
 * supply the screen-level bindings of the about, account, config, device, feedback, home, message,
 * setting and wifi features. ActivityRetainedComponentImpl is its concrete form: it holds one
 * shared retained lifecycle and hands out activity component builders, and the builder and
 * lifecycle entry points this class implements expose these to Hilt's managers.
 */
package com.garrozo.android;

import com.garrozo.android.ui.about.AboutLifecycleModule;
import com.garrozo.android.ui.about.AboutViewModelModule;
import com.garrozo.android.ui.about.AboutStateModule;
import com.garrozo.android.ui.account.AccountRetainedModuleA;
import com.garrozo.android.ui.account.AccountRetainedModuleB;
import com.garrozo.android.ui.account.AccountRetainedModuleC;
import com.garrozo.android.ui.account.AccountRetainedModuleD;
import com.garrozo.android.ui.account.AccountRetainedModuleE;
import com.garrozo.android.ui.config.vm.ConfigRetainedModule;
import com.garrozo.android.ui.config.vm.fail.FailHiltModule;
import com.garrozo.android.ui.config.vm.mode.ModeHiltModule;
import com.garrozo.android.ui.config.vm.name.NameHiltModule;
import com.garrozo.android.ui.device.DeviceFactoryModule;
import com.garrozo.android.ui.device.DeviceNetworkModule;
import com.garrozo.android.ui.device.DeviceProvisionModule;
import com.garrozo.android.ui.device.DeviceStateModule;
import com.garrozo.android.ui.device.DeviceSupportModule;
import com.garrozo.android.ui.feedback.FeedbackProvidesModule;
import com.garrozo.android.ui.home.HomeProvidesModule;
import com.garrozo.android.ui.message.MsgCenterSingletonModule;
import com.garrozo.android.ui.message.set.DisturbSingletonModule;
import com.garrozo.android.ui.message.set.MsgSetSingletonModule;
import com.garrozo.android.ui.setting.SettingSingletonModule;
import com.garrozo.android.ui.wifi.WifiServiceModule;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;

@Subcomponent(
        modules = {
                AboutStateModule.class,
                AccountRetainedModuleE.class,
                AccountRetainedModuleC.class,
                AboutLifecycleModule.class,
                ConfigRetainedModule.class,
                NameHiltModule.class,
                DisturbSingletonModule.class,
                DeviceProvisionModule.class,
                FailHiltModule.class,
                FeedbackProvidesModule.class,
                HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                HomeProvidesModule.class,
                DeviceSupportModule.class,
                AccountRetainedModuleA.class,
                DeviceStateModule.class,
                ModeHiltModule.class,
                MsgSetSingletonModule.class,
                MsgCenterSingletonModule.class,
                ActivitySubcomponentModule.class,
                ViewModelComponentModule.class,
                DeviceNetworkModule.class,
                AccountRetainedModuleB.class,
                AccountRetainedModuleD.class,
                SettingSingletonModule.class,
                DeviceFactoryModule.class,
                AboutViewModelModule.class,
                WifiServiceModule.class,
        })
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

}
