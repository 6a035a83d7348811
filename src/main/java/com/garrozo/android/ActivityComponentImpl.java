/*
 * Activity-level dependency-injection component that fills the fields of each supported activity
 * from the shared app-wide component and gives activities their assisted view-model factories.
 * Four factories come from SwitchingProvider instances, each wrapped in DoubleCheck, so a factory
 * is built once per component and reused for every later injection. Injection methods take an
 * activity that already exists and only assign fields, so they must run before the activity reads
 * those fields. The view-model key set and a retained builder are combined into the factory Hilt
 * uses to decide which view models it builds through the view-model component.
 */
package com.garrozo.android;

import com.garrozo.android.core.device.DeviceBean;
import com.garrozo.android.ui.SplashActivity;
import com.garrozo.android.ui.about.ProtocolViewActivity;
import com.garrozo.android.ui.about.UpgradeActivity;
import com.garrozo.android.ui.about.UpgradeViewModel;
import com.garrozo.android.ui.account.LoginActivity;
import com.garrozo.android.ui.config.ConfigActivity;
import com.garrozo.android.ui.config.mode.ModeActivity;
import com.garrozo.android.ui.device.ShareActivity;
import com.garrozo.android.ui.device.ShareViewModel;
import com.garrozo.android.ui.feedback.FeedbackActivity;
import com.garrozo.android.ui.h5.DevicePluginH5Activity;
import com.garrozo.android.ui.home.HomeActivity;
import com.garrozo.android.ui.message.category.MsgCategoryActivity;
import com.garrozo.android.ui.message.category.MsgCategoryViewModel;
import com.garrozo.android.ui.message.detail.MsgDetailActivity;
import com.garrozo.android.ui.message.detail.MsgDetailViewModel;
import com.garrozo.android.ui.message.set.MsgSetActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import javax.inject.Provider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import startup.StartupModule;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponent {
  /**
   * App-wide component whose providers supply most injected fields. The same reference is handed
   * to each SwitchingProvider and builder made here.
   */
  public final AppComponentImpl singletonComponent;

  /**
   * Passed unchanged into each ActivityRetainedBuilderImpl created by the two builder methods
   * below.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Lazily built factory for upgrade view models. The DoubleCheck wrapper means the first get()
   * creates it and later calls return that same instance.
   */
  public Provider<UpgradeViewModel.UpgradeViewModelFactory> upgradeFactoryProvider;

  public Provider<ShareViewModel.AssistedFactory2> shareFactoryProvider;

  public Provider<MsgCategoryViewModel.AssistedFactory2> messageCategoryFactoryProvider;

  public Provider<MsgDetailViewModel.Factory> messageDetailFactoryProvider;

  public ActivityComponentImpl(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponentImpl;
    // The numeric id picks the branch in SwitchingProvider.get: 0 is upgrade, 1 is share, 2 is
    // message category and 3 is message detail. The generic type must match that branch, because
    // get() casts without checking.
    this.upgradeFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 0));
    this.shareFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 1));
    this.messageCategoryFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 2));
    this.messageDetailFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 3));
  }

  @Override
  public final void inject(ProtocolViewActivity protocolViewActivity) {
    // The protocol view, message settings, config, mode and plugin activities all draw from
    // buildSettings, each under its own field name.
    protocolViewActivity.appConfig = singletonComponent.buildSettings.get();
  }

  @Override
  public final void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    // The feedback and login activities both receive the account service, under different field
    // names.
    feedbackActivity.userPreference = singletonComponent.accountService.get();
  }

  @Override
  public final void inject(ShareActivity shareActivity) {
    // Every ShareActivity injected through this component receives the same cached factory
    // instance.
    shareActivity.assistedFactory = shareFactoryProvider.get();
  }

  @Override
  public final void injectLoginActivity(LoginActivity loginActivity) {
    loginActivity.accountManager = singletonComponent.accountService.get();
  }

  @Override
  public final void inject(UpgradeActivity upgradeActivity) {
    upgradeActivity.assistedFactory = upgradeFactoryProvider.get();
  }

  @Override
  public final void inject(MsgCategoryActivity msgCategoryActivity) {
    msgCategoryActivity.assistedFactory = messageCategoryFactoryProvider.get();
  }

  @Override
  public final void inject(MsgSetActivity msgSetActivity) {
    msgSetActivity.buildSettings = singletonComponent.buildSettings.get();
  }

  @Override
  public final void inject(MsgDetailActivity msgDetailActivity) {
    msgDetailActivity.detailViewModelFactory = messageDetailFactoryProvider.get();
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    AppComponentImpl singleton = singletonComponent;
    homeActivity.userPreference = singleton.accountService.get();
    homeActivity.appPreference = singleton.appConfig.get();
    // The field named spUtils is filled from the provider named toaster. The field types decide
    // what is assigned, not these names.
    homeActivity.spUtils = singleton.toaster.get();
    // The product API comes from a static factory, not a cached provider, so each injection gets a
    // fresh instance.
    homeActivity.pushService = AppComponentImpl.createProductApi(singleton);
    homeActivity.twService = singleton.appState.get();
  }

  @Override
  public final void injectConfigActivity(ConfigActivity configActivity) {
    AppComponentImpl singleton = singletonComponent;
    // Unlike the other activities, this one is filled through setter methods rather than direct
    // field writes, so any logic in those setters runs during injection.
    configActivity.setAppConfig(singleton.buildSettings.get());
    configActivity.setEurekaPref(singleton.appConfig.get());
    configActivity.setTwService(singleton.appState.get());
  }

  @Override
  public final void injectModeActivity(ModeActivity modeActivity) {
    AppComponentImpl singleton = singletonComponent;
    modeActivity.spUtils = singleton.toaster.get();
    modeActivity.appConfig = singleton.buildSettings.get();
    modeActivity.twService = singleton.appState.get();
  }

  @Override
  public final void injectDevicePluginH5Activity(
      DevicePluginH5Activity devicePluginH5Activity) {
    AppComponentImpl singleton = singletonComponent;
    // The plugin H5 activity takes seven dependencies, all from the app-wide component. Its video
    // handler field is filled from the plugin cache provider.
    devicePluginH5Activity.deviceManager = singleton.deviceManagerProvider.get();
    devicePluginH5Activity.userPreference = singleton.accountService.get();
    devicePluginH5Activity.pluginManager = singleton.pluginManager.get();
    devicePluginH5Activity.tuyaDevice = singleton.h5Bridge.get();
    devicePluginH5Activity.buildSettings = singleton.buildSettings.get();
    devicePluginH5Activity.appPreference = singleton.appConfig.get();
    devicePluginH5Activity.emptyJsDeviceVideoHandler = singleton.pluginCacheProvider.get();
  }

  @Override
  public final void injectSplashActivity(SplashActivity splashActivity) {
    splashActivity.accountManager = singletonComponent.accountService.get();
    // The startup config comes from a static module method that is called on every injection, not
    // from a cached provider in the component.
    splashActivity.startupConfig = StartupModule.provideStartupConfig();
  }

  // Activities without injected members.

  @Override
  public final void inject() {}

  @Override
  public final void injectProtocolConfirmActivity() {}

  @Override
  public final void injectResetPwdActivity() {}

  @Override
  public final void injectComposeActivity() {}

  @Override
  public final void injectBaseHiltActivity() {}

  @Override
  public final void injectLegacyBaseHiltActivity() {}

  @Override
  public final void injectH5Activity() {}

  @Override
  public final void injectAccountActivity() {}

  @Override
  public final void injectAvatarActivity() {}

  @Override
  public final void injectDisturbActivity() {}

  @Override
  public final void injectMsgCenterActivity() {}

  @Override
  public final void injectRegisterActivity() {}

  @Override
  public final void injectSelectAreaActivity() {}

  @Override
  public final void injectSettingActivity() {}

  @Override
  public final void injectWifiActivity() {}

  /**
   * A new builder is made on every call. It carries both components, so retained-scope bindings
   * stay shared across the builders.
   */
  @Override
  public final ActivityRetainedBuilderImpl getViewModelComponentBuilder() {
    ActivityRetainedComponentImpl retained = activityRetainedComponent;
    AppComponentImpl singleton = singletonComponent;
    return new ActivityRetainedBuilderImpl(singleton, retained);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The keys are computed first and then paired with a fresh retained builder. Hilt's internal
    // factory uses the keys to choose which view models are built through the view-model
    // component.
    Set<String> keys = getViewModelKeys();
    ActivityRetainedComponentImpl retained = activityRetainedComponent;
    AppComponentImpl singleton = singletonComponent;
    ActivityRetainedBuilderImpl builder = new ActivityRetainedBuilderImpl(singleton, retained);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
  }

  @Override
  public final Set<String> getViewModelKeys() {
    // The capacity of 27 matches the 27 names added below. The entries are fully qualified class
    // names, and the four view models made through assisted factories in this class are not among
    // them.
    SetBuilder<String> builder = SetBuilder.newSetBuilder(27);
    builder.add("com.garrozo.android.ui.about.AboutViewModel");
    builder.add("com.garrozo.android.ui.account.AccountViewModel");
    builder.add("com.garrozo.android.ui.account.AvatarViewModel");
    builder.add("com.garrozo.android.ui.about.DevViewModel");
    builder.add("com.garrozo.android.ui.config.vm.DeviceConfigViewModel");
    builder.add("com.garrozo.android.ui.config.vm.name.DeviceNameViewModel");
    builder.add("com.garrozo.android.ui.message.set.DisturbViewModel");
    builder.add("com.garrozo.android.ui.device.EnjoyViewModel");
    builder.add("com.garrozo.android.ui.config.vm.fail.FailureViewModel");
    builder.add("com.garrozo.android.ui.feedback.FeedbackViewModel");
    builder.add("com.garrozo.android.ui.config.vm.guide.GuideViewModel");
    builder.add("com.garrozo.android.ui.home.HomeViewModel");
    builder.add("com.garrozo.android.ui.device.InviteViewModel");
    builder.add("com.garrozo.android.ui.account.LoginViewModel");
    builder.add("com.garrozo.android.ui.device.ManagerViewModel");
    builder.add("com.garrozo.android.ui.config.vm.mode.ModeViewModel");
    builder.add("com.garrozo.android.ui.message.set.MsgSetViewModel");
    builder.add("com.garrozo.android.ui.message.MsgViewModel");
    builder.add("com.garrozo.android.ui.config.vm.setup.OpenViewModel");
    builder.add("com.garrozo.android.ui.device.OwnerViewModel");
    builder.add("com.garrozo.android.ui.account.RegisterViewModel");
    builder.add("com.garrozo.android.ui.account.SelectAreaViewModel");
    builder.add("com.garrozo.android.ui.setting.SettingViewModel");
    builder.add("com.garrozo.android.ui.config.vm.setup.SetupViewModel");
    builder.add("com.garrozo.android.ui.device.SharedViewModel");
    builder.add("com.garrozo.android.ui.about.SwitchLanguageViewModel");
    builder.add("com.garrozo.android.ui.wifi.WifiViewModel");
    return builder.build();
  }

  /**
   * Single provider class for the four assisted factories. It stores only the app-wide component
   * and an id, and it builds a new factory on each get(), which is why the fields above wrap it in
   * DoubleCheck.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl singletonComponent;

    public final int id;

    public SwitchingProvider(AppComponentImpl singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      // The nested checks act as a switch: each failed comparison falls through to the next id,
      // and only ids 0 to 3 are accepted.
      int id = this.id;
      if (id != 0) {
        if (id != 1) {
          if (id != 2) {
            if (id != 3) {
              // Any other id is a wiring error, reported as an AssertionError that carries the id.
              throw new AssertionError(id);
            }
            return (T) new MsgDetailViewModel.Factory() {
              @Override
              public final MsgDetailViewModel create(String s) {
                // Dependencies are fetched from the singleton when create runs, not when the
                // factory is built, and are combined with the caller's string argument.
                return new MsgDetailViewModel(s, singletonComponent.coreUtils.get(),
                    singletonComponent.msgService.get());
              }
            };
          }
          return (T) new MsgCategoryViewModel.AssistedFactory2() {
            @Override
            public final MsgCategoryViewModel create(int category) {
              // The runtime category is passed after the three injected services.
              return new MsgCategoryViewModel(singletonComponent.msgService.get(),
                  singletonComponent.deviceService.get(),
                  singletonComponent.coreUtils.get(), category);
            }
          };
        }
        return (T) new ShareViewModel.AssistedFactory2() {
          @Override
          public final ShareViewModel create2(DeviceBean bean) {
            // The device bean comes from the caller, and the two services come from the app-wide
            // component.
            return new ShareViewModel(bean, singletonComponent.deviceService.get(),
                singletonComponent.accountService.get());
          }
        };
      }
      // Id 0: the upgrade factory needs no dependencies, so no component reference is captured.
      return (T) new UpgradeViewModelFactoryImpl();
    }
  }
}
