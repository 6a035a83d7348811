/*
 * Declares the activity-level subcomponent of the dependency graph. Each activity gets one
 * instance, built under the activity-retained component, which lists ActivitySubcomponentModule to
 * make this class its child. This one type implements every screen's entry point and injector
 * interface, so it carries the abstract injection and lookup methods of all activities. Its
 * concrete implementation must therefore provide each of them, and any activity can be injected
 * from the same component. Implementing Hilt's own ActivityComponent lets the Hilt runtime treat
 * it as the standard activity component. The two view-model entry points let activities get their
 * default view-model factory from it.
 */
package com.garrozo.android;

import com.garrozo.android.ui.SplashActivityEntryPoint;
import com.garrozo.android.ui.about.AboutEntryPoint;
import com.garrozo.android.ui.about.DevEntryPoint;
import com.garrozo.android.ui.about.ProtocolViewEntryPoint;
import com.garrozo.android.ui.about.SwitchLanguageEntryPoint;
import com.garrozo.android.ui.about.UpgradeEntryPoint;
import com.garrozo.android.ui.account.AccountActivityEntryPoint;
import com.garrozo.android.ui.account.AvatarActivityEntryPoint;
import com.garrozo.android.ui.account.LoginActivityEntryPoint;
import com.garrozo.android.ui.account.ProtocolConfirmActivityEntryPoint;
import com.garrozo.android.ui.account.RegisterActivityEntryPoint;
import com.garrozo.android.ui.account.ResetPwdActivityEntryPoint;
import com.garrozo.android.ui.account.SelectAreaActivityEntryPoint;
import com.garrozo.android.ui.base.BaseComposeActivityInjector;
import com.garrozo.android.ui.base.BaseHiltActivityInjector;
import com.garrozo.android.ui.base.LegacyBaseHiltActivityInjector;
import com.garrozo.android.ui.config.ConfigActivityInjector;
import com.garrozo.android.ui.config.mode.ModeActivityInjector;
import com.garrozo.android.ui.device.InviteActivityEntryPoint;
import com.garrozo.android.ui.device.ManagerActivityEntryPoint;
import com.garrozo.android.ui.device.ShareActivityEntryPoint;
import com.garrozo.android.ui.feedback.FeedbackActivityInjector;
import com.garrozo.android.ui.h5.DevicePluginH5ActivityInjector;
import com.garrozo.android.ui.h5.H5ActivityInjector;
import com.garrozo.android.ui.home.HomeActivityInjector;
import com.garrozo.android.ui.message.MsgCenterEntryPoint;
import com.garrozo.android.ui.message.category.MsgCategoryEntryPoint;
import com.garrozo.android.ui.message.detail.MsgDetailEntryPoint;
import com.garrozo.android.ui.message.set.DisturbEntryPoint;
import com.garrozo.android.ui.message.set.MsgSetEntryPoint;
import com.garrozo.android.ui.setting.SettingEntryPoint;
import com.garrozo.android.ui.wifi.WifiActivityEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;

@ActivityScoped
@Subcomponent(
    modules = {
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        FragmentModule.class,
        ViewModule.class
    }
)
public abstract class ActivityComponent implements SplashActivityEntryPoint,
    AboutEntryPoint,
    DevEntryPoint,
    ProtocolViewEntryPoint,
    SwitchLanguageEntryPoint,
    UpgradeEntryPoint,
    AccountActivityEntryPoint,
    AvatarActivityEntryPoint,
    LoginActivityEntryPoint,
    ProtocolConfirmActivityEntryPoint,
    RegisterActivityEntryPoint,
    ResetPwdActivityEntryPoint,
    SelectAreaActivityEntryPoint,
    BaseHiltActivityInjector,
    LegacyBaseHiltActivityInjector,
    BaseComposeActivityInjector,
    ConfigActivityInjector,
    ModeActivityInjector,
    InviteActivityEntryPoint,
    ManagerActivityEntryPoint,
    ShareActivityEntryPoint,
    FeedbackActivityInjector,
    DevicePluginH5ActivityInjector,
    H5ActivityInjector,
    HomeActivityInjector,
    MsgCenterEntryPoint,
    MsgCategoryEntryPoint,
    MsgDetailEntryPoint,
    DisturbEntryPoint,
    MsgSetEntryPoint,
    SettingEntryPoint,
    WifiActivityEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    GeneratedComponent {
}
