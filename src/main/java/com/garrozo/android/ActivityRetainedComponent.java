package com.garrozo.android;

import com.garrozo.android.ui.about.AboutLifecycleModule;
import com.garrozo.android.ui.about.AboutViewModelModule;
import com.garrozo.android.ui.about.StateModule;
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

import hiltgenerated.GeneratedComponent;
import retaineddi.RetainedBindsModule;
import retaineddi.RetainedProvidesModule;
import scopecomponents.RetainedScopeComponent;
import statedi.RetainedStateModule;

/**
 * Retained subcomponent that outlives configuration changes; bindings from these feature modules
 * exist only inside it, and ActivitySubcomponentModule makes ActivityComponent its child.
 */
@Subcomponent(
        modules = {
                StateModule.class,
                AccountRetainedModuleE.class,
                AccountRetainedModuleC.class,
                AboutLifecycleModule.class,
                ConfigRetainedModule.class,
                NameHiltModule.class,
                DisturbSingletonModule.class,
                DeviceProvisionModule.class,
                FailHiltModule.class,
                FeedbackProvidesModule.class,
                RetainedStateModule.class,
                dagger.hilt.android.internal.managers.f_2.class,
                HomeProvidesModule.class,
                DeviceSupportModule.class,
                AccountRetainedModuleA.class,
                DeviceStateModule.class,
                ModeHiltModule.class,
                MsgSetSingletonModule.class,
                MsgCenterSingletonModule.class,
                ActivitySubcomponentModule.class,
                ViewModelComponentModule.class,
                RetainedProvidesModule.class,
                DeviceNetworkModule.class,
                AccountRetainedModuleB.class,
                AccountRetainedModuleD.class,
                SettingSingletonModule.class,
                RetainedBindsModule.class,
                DeviceFactoryModule.class,
                AboutViewModelModule.class,
                WifiServiceModule.class,
        })
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements
        RetainedScopeComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponent {

}
