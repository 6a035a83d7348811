/*
 * Concrete service component: each public inject method forwards to a private helper, which writes
 * the service's fields from providers on the singleton component and returns the same instance. It
 * keeps no state beyond that component, so the singleton providers alone decide how the injected
 * values are scoped.
 */
package com.garrozo.android;

import com.garrozo.android.framework.push.firebase.MyFirebaseMessagingService;
import com.garrozo.android.framework.push.hms.MyHmsMessageService;
import com.garrozo.android.ui.about.UpgradeService;

public final class ServiceInjectorImpl extends ServiceComponent {
  public final AppComponentImpl singletonComponent;

  public ServiceInjectorImpl(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public void injectHmsService(MyHmsMessageService hmsMessageService) {
    injectMyHmsMessageService(hmsMessageService);
  }

  @Override
  public void injectFirebaseService(MyFirebaseMessagingService firebaseMessagingService) {
    injectMyFirebaseMessagingService(firebaseMessagingService);
  }

  @Override
  public void inject(UpgradeService service) {
    injectUpgradeService(service);
  }

  private MyHmsMessageService injectMyHmsMessageService(MyHmsMessageService instance) {
    // The HMS and Firebase services receive their polymericPush from the same provider, so both
    // paths depend on that one binding.
    instance.polymericPush = singletonComponent.providePushMarkServiceProvider.get();
    return instance;
  }

  private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
    instance.polymericPush = singletonComponent.providePushMarkServiceProvider.get();
    return instance;
  }

  /**
   * Fields are paired by provider, not by name: appConfig takes buildSettings and appPreference
   * takes appConfig. Each provider's get() is called once per injection.
   */
  private UpgradeService injectUpgradeService(UpgradeService instance) {
    instance.ariaManager = singletonComponent.ariaManagerProvider.get();
    instance.appConfig = singletonComponent.buildSettings.get();
    instance.appPreference = singletonComponent.appConfig.get();
    return instance;
  }
}
