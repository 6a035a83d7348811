/*
 * Builds the app's whole singleton graph by hand: each Provider field gets a numbered
 * SwitchingProvider whose get() runs the matching case and pulls other singletons through their
 * fields. Settings come first: Gson, SharedPreferences, the runtime config and the MMKV store.
 * Then comes one OkHttpClient whose interceptors read those settings, then the Retrofits built on
 * that client. Last come the repositories built on the Retrofit APIs, the Room database and the
 * key-value stores. The inject methods take from these providers to fill MzApplication and
 * PushBroadcast.
 */
package com.garrozo.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import androidx.room.Room;

import app.device.command.AlarmCommandSender;
import app.device.command.TimeCommandSender;
import app.di.AppThreadFactory;
import app.di.ApplicationScopeProvider;
import app.domain.AccountInfo;
import app.domain.DeviceStore;
import app.domain.KeyValueStore;
import app.push.PushRegistrar;
import app.session.SessionTracker;

import com.garrozo.android.core.AriaManager;
import com.garrozo.android.core.MessageBusImpl;
import com.garrozo.android.core.PushMessageHandler;
import com.garrozo.android.core.account.AccountApi;
import com.garrozo.android.core.account.AccountRemoteDataSource;
import com.garrozo.android.core.account.AccountServiceAndUserPrefImpl;
import com.garrozo.android.core.account.AreaApi;
import com.garrozo.android.core.account.AreaService;
import com.garrozo.android.core.account.SessionStore;
import com.garrozo.android.core.device.DeviceApi;
import com.garrozo.android.core.device.DeviceRepository;
import com.garrozo.android.core.device.DeviceServiceImpl;
import com.garrozo.android.core.device.DeviceSharingApi;
import com.garrozo.android.core.device.WifiRecordRepository;
import com.garrozo.android.core.device.WifiRecordRepositoryImpl;
import com.garrozo.android.core.message.MessageApi;
import com.garrozo.android.core.message.MessageRepository;
import com.garrozo.android.core.message.MessageSettings;
import com.garrozo.android.core.message.MessageSettingsRepository;
import com.garrozo.android.core.message.MsgWrapperServiceImpl;
import com.garrozo.android.core.push.PolymericPushImpl;
import com.garrozo.android.core.push.PushListener;
import com.garrozo.android.core.push.PushManager;
import com.garrozo.android.core.upgrade.UpgradeApi;
import com.garrozo.android.core.upgrade.UpgradeManager;
import com.garrozo.android.framework.database.AppDatabase;
import com.garrozo.android.framework.plugin.AriaManagerImpl;
import com.garrozo.android.framework.plugin.LocalPluginManager;
import com.garrozo.android.framework.remote.AuthInterceptor;
import com.garrozo.android.framework.runtime.CommonPreferencesImpl;
import com.garrozo.android.framework.runtime.LogUploadImpl;
import com.garrozo.android.framework.runtime.PreferenceStore;
import com.garrozo.android.framework.runtime.RegistrationIdProvider;
import com.garrozo.android.framework.runtime.RuntimeAppInfo;
import com.garrozo.android.framework.runtime.SessionStoreImpl;
import com.garrozo.android.ui.LanguageProviderImpl;
import com.garrozo.android.ui.SpUtils;
import com.garrozo.android.ui.config.ConfigDataSource;
import com.garrozo.android.ui.config.ConfigStoreImpl;
import com.garrozo.android.ui.h5.DeviceStateRepository;
import com.garrozo.android.ui.h5.StubContainerService;
import com.garrozo.android.ui.message.PushBroadcast;
import com.google.gson.Gson;

import config.ConfigStore;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import iot.IotManager;

import java.io.File;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import network.ApiHeaderInterceptor;
import network.BaseResponseCallAdapterFactory;
import network.HostRedirectInterceptor;

import okhttp3.OkHttpClient;

import plugin.PluginManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import upload.LogUploadService;
import upload.Uploader;

/**
 * The singleton component, as Dagger would generate it: every singleton is a DoubleCheck-wrapped
 * SwitchingProvider, built on its first get(). Field names are the callers' (ViewModelFactory's
 * above all); where a name hides its type, the comment names the type.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl extends SingletonComponent {
  public final ApplicationContextModule appModule;

  /**
   * The id passed here must match the case in SwitchingProvider.get that builds this type; the
   * same holds for every field below.
   */
  public final Provider<Gson> gson = ProviderFactory.createProvider(this, 0);

  public final Provider<SharedPreferences> sharedPreferences = ProviderFactory.createProvider(this, 1);

  /** AccountInfo: the runtime config (RuntimeAppInfo). */
  public final Provider<AccountInfo> buildSettings = ProviderFactory.createProvider(this, 2);

  /** DeviceStore (CommonPreferencesImpl). */
  public final Provider<DeviceStore> appConfig = ProviderFactory.createProvider(this, 3);

  public final Provider<KeyValueStore> keyValueStore = ProviderFactory.createProvider(this, 4);

  public final Provider<SessionStore> sessionStore = ProviderFactory.createProvider(this, 5);

  /** The AuthInterceptor of the OkHttpClient; MzApplication gets the same instance. */
  public final Provider<AuthInterceptor> authInterceptor = ProviderFactory.createProvider(this, 6);

  /**
   * One client serves every Retrofit below, so every API call passes through the same header,
   * host-redirect and auth interceptors.
   */
  public final Provider<OkHttpClient> okHttpClient = ProviderFactory.createProvider(this, 7);

  /** The region API: base URL of the chosen area (DeviceStore.provisionState). */
  public final Provider<Retrofit> retrofit = ProviderFactory.createProvider(this, 8);

  /** @GlobalRetrofit: the global region host (AccountInfo.phone). */
  public final Provider<Retrofit> globalRetrofit = ProviderFactory.createProvider(this, 9);

  /** @LogRetrofit: log upload, on the global region host. */
  public final Provider<Retrofit> logRetrofit = ProviderFactory.createProvider(this, 10);

  public final Provider<AppDatabase> database = ProviderFactory.createProvider(this, 11);

  /** @ApplicationScope CoroutineScope. */
  public final Provider<CoroutineScope> applicationScope = ProviderFactory.createProvider(this, 12);

  /** PushManager (PolymericPushImpl). */
  public final Provider<PushManager> providePushMarkServiceProvider = ProviderFactory.createProvider(this, 13);

  public final Provider<IotManager> iotManager = ProviderFactory.createProvider(this, 14);

  /** AccountRepository and UserProfile (AccountServiceAndUserPrefImpl). */
  public final Provider<AccountServiceAndUserPrefImpl> accountService = ProviderFactory.createProvider(this, 15);

  public final Provider<AreaService> areaService = ProviderFactory.createProvider(this, 16);

  /** DeviceRepository (DeviceServiceImpl). */
  public final Provider<DeviceRepository> deviceService = ProviderFactory.createProvider(this, 17);

  /** WifiRecordRepository (WifiRecordRepositoryImpl). */
  public final Provider<WifiRecordRepository> deviceRepository = ProviderFactory.createProvider(this, 18);

  /** MessageRepository (MsgWrapperServiceImpl). */
  public final Provider<MessageRepository> msgService = ProviderFactory.createProvider(this, 19);

  /** MessageSettings (MessageSettingsRepository). */
  public final Provider<MessageSettings> msgRepository = ProviderFactory.createProvider(this, 20);

  /** PushMessageHandler: the in-app event bus (MessageBusImpl). */
  public final Provider<PushMessageHandler> coreUtils = ProviderFactory.createProvider(this, 21);

  public final Provider<UpgradeManager> upgradeManager = ProviderFactory.createProvider(this, 22);

  public final Provider<AriaManager> ariaManagerProvider = ProviderFactory.createProvider(this, 23);

  /** PluginManager (LocalPluginManager). */
  public final Provider<PluginManager> pluginManager = ProviderFactory.createProvider(this, 24);

  /** Uploader (LogUploadImpl). */
  public final Provider<Uploader> logUploader = ProviderFactory.createProvider(this, 25);

  /** PushListener (PushRegistrar). */
  public final Provider<PushListener> systemPush = ProviderFactory.createProvider(this, 26);

  /** SpUtils. */
  public final Provider<SpUtils> toaster = ProviderFactory.createProvider(this, 27);

  /** SessionTracker (the analytics session). */
  public final Provider<SessionTracker> appState = ProviderFactory.createProvider(this, 28);

  /** ConfigDataSource (ConfigStoreImpl): the robot being added. */
  public final Provider<ConfigDataSource> configStore = ProviderFactory.createProvider(this, 29);

  public final Provider<TimeCommandSender> deviceRemote = ProviderFactory.createProvider(this, 30);

  public final Provider<AlarmCommandSender> shareRemote = ProviderFactory.createProvider(this, 31);

  /** DeviceStateRepository: the robots' MQTT state. */
  public final Provider<DeviceStateRepository> h5Bridge = ProviderFactory.createProvider(this, 32);

  /** StubContainerService. */
  public final Provider<StubContainerService> pluginCacheProvider = ProviderFactory.createProvider(this, 33);

  /** DeviceApi. */
  public final Provider<DeviceApi> deviceManagerProvider = ProviderFactory.createProvider(this, 34);

  /**
   * The field initializers have already run, so the providers exist, but each one reaches
   * appModule only when its get() calls context().
   */
  public AppComponentImpl(ApplicationContextModule appModule) {
    this.appModule = appModule;
  }

  /**
   * Hilt's module hands back the application context it was created with; every case in
   * SwitchingProvider.get starts from it.
   */
  public Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
  }

  /**
   * The system service is fetched from the application context, so the returned manager is not
   * tied to any Activity.
   */
  public static WifiManager provideWifiManager(AppComponentImpl singleton) {
    return (WifiManager) singleton.context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  /** The product API (app/products). */
  public static ConfigStore createProductApi(AppComponentImpl singleton) {
    return singleton.retrofit.get().create(ConfigStore.class);
  }

  /**
   * Each call makes a new proxy over the region Retrofit; cases 13 and 19 both call it.
   */
  public static MessageApi createMsgApi(AppComponentImpl singleton) {
    return singleton.retrofit.get().create(MessageApi.class);
  }

  @Override
  public void inject(MzApplication app) {
    // These get() calls run in order, so the first one builds the runtime config,
    // SharedPreferences and Gson it depends on; later calls reuse whatever is already built.
    app.appPreference = appConfig.get();
    // userPreference and accountManager below are both filled from accountService.
    app.userPreference = accountService.get();
    app.httpClient = okHttpClient.get();
    app.systemPush = systemPush.get();
    app.authInterceptor = authInterceptor.get();
    app.accountManager = accountService.get();
    app.scope = applicationScope.get();
    app.buildSettings = buildSettings.get();
    app.upload = logUploader.get();
  }

  @Override
  public void inject(PushBroadcast broadcast) {
    // msgService pulls in the account service, the database and the region Retrofit, so injecting
    // the broadcast can build much of the graph.
    broadcast.messageService = msgService.get();
    broadcast.notifyManager = coreUtils.get();
    broadcast.appScope = applicationScope.get();
  }

  @Override
  public SingletonHolder retainedComponentBuilder() {
    // A new holder is returned on every call, each wrapping this component.
    return new SingletonHolder(this);
  }

  @Override
  public SingletonHolder2 serviceComponentBuilder() {
    // Likewise, a new holder per call.
    return new SingletonHolder2(this);
  }

  /**
   * One provider type serves every binding; the id chosen at construction fixes what get returns.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl c;

    /**
     * Selects the case in get; it stays fixed for the provider's life.
     */
    public final int id;

    public SwitchingProvider(AppComponentImpl singletonComponent, int id) {
      this.c = singletonComponent;
      this.id = id;
    }

    @Override
    public T get() {
      // The context is fetched for every id, even for cases that do not use it.
      Context context = c.context();
      switch (id) {
        case 0: return (T) new Gson();
        // MODE_PRIVATE: only this app's uid can read the preferences file.
        case 1: return (T) context.getSharedPreferences("garrozo", Context.MODE_PRIVATE);
        // RuntimeAppInfo needs SharedPreferences and Gson, so asking for it first builds ids 1 and
        // 0.
        case 2: return (T) new RuntimeAppInfo(context, c.sharedPreferences.get(), c.gson.get());
        // The MMKV-backed store takes the runtime config as its fallback for the chosen area.
        case 3: return (T) new CommonPreferencesImpl(context, c.buildSettings.get(), c.gson.get());
        case 4: return (T) new PreferenceStore(c.sharedPreferences.get());
        case 5: return (T) new SessionStoreImpl(c.sharedPreferences.get());
        // The auth interceptor depends on the session store and settings, not on the client, so
        // building the client below creates no cycle.
        case 6: return (T) new AuthInterceptor(c.sessionStore.get(), c.appConfig.get(), c.gson.get());
        // OkHttp runs application interceptors in the order they are added: headers are set first,
        // the host may then be redirected, and auth sees the final request.
        case 7: return (T) new OkHttpClient.Builder()
            .addInterceptor(new ApiHeaderInterceptor(context, c.buildSettings.get(), c.appConfig.get(),
                new LanguageProviderImpl(context)))
            .addInterceptor(new HostRedirectInterceptor(c.appConfig.get(), c.buildSettings.get()))
            .addInterceptor(c.authInterceptor.get())
            .build();
        // The base URL is read from the chosen area once, when this case runs, and the Retrofit
        // built here keeps that URL. Example: a saved selection with baseUrl B sends every region
        // API call to B.
        case 8: return (T) retrofit(c.appConfig.get().getProvisionState().getBaseUrl());
        // Ids 9 and 10 share one branch, so globalRetrofit and logRetrofit are two Retrofits on
        // the same host from getPhone().
        case 9: case 10: return (T) retrofit(c.buildSettings.get().getPhone());
        // Room opens the database file on first DAO access, not here.
        case 11: return (T) Room.databaseBuilder(context, AppDatabase.class, "garrozo.db").build();
        case 12: return (T) ApplicationScopeProvider.provideApplicationScope();
        // Push needs the message API, so building it also builds the region Retrofit and its
        // client.
        case 13: return (T) new PolymericPushImpl(context, c.applicationScope.get(), createMsgApi(c),
            new RegistrationIdProvider(context), c.sessionStore.get());
        case 14: return (T) new IotManager(context);
        // Both account APIs are proxies on the region Retrofit; the service also takes push, IoT,
        // stores and settings, so this case builds most of the early graph.
        case 15: return (T) new AccountServiceAndUserPrefImpl(c.retrofit.get().create(AccountApi.class),
            c.retrofit.get().create(AccountRemoteDataSource.class), c.sessionStore.get(),
            c.keyValueStore.get(), c.providePushMarkServiceProvider.get(), c.iotManager.get(),
            c.buildSettings.get(), c.appConfig.get());
        // The area API is created on the global Retrofit, not the region one, so it does not
        // depend on the saved area selection.
        case 16: return (T) new AreaService(c.globalRetrofit.get().create(AreaApi.class), c.appConfig.get(),
            c.buildSettings.get());
        // The device API comes from id 34, a proxy on the region Retrofit.
        case 17: return (T) new DeviceServiceImpl(c.deviceManagerProvider.get(),
            c.retrofit.get().create(DeviceSharingApi.class));
        // Wi-Fi records are kept in Room and tied to the account service.
        case 18: return (T) new WifiRecordRepositoryImpl(c.database.get().getWifiDao(), c.accountService.get());
        // Messages combine the remote API, the account, the Room DAO and the product API, all on
        // the region host.
        case 19: return (T) new MsgWrapperServiceImpl(createMsgApi(c), c.accountService.get(),
            c.database.get().getMessageDao(), createProductApi(c));
        case 20: return (T) new MessageSettingsRepository(c.keyValueStore.get(), c.gson.get());
        case 21: return (T) new MessageBusImpl();
        case 22: return (T) new UpgradeManager(c.retrofit.get().create(UpgradeApi.class), c.buildSettings.get(),
            c.appConfig.get());
        case 23: return (T) new AriaManagerImpl();
        // Plug-ins live under files/plugins in app-private storage; the path is only built here,
        // and the folder is not created.
        case 24: return (T) new LocalPluginManager(new File(context.getFilesDir(), "plugins"),
            c.ariaManagerProvider.get());
        // Log upload uses the global-host Retrofit and gets its own cached thread pool, whose
        // threads come from AppThreadFactory.
        case 25: return (T) new LogUploadImpl(c.logRetrofit.get().create(LogUploadService.class), c.appConfig.get(),
            c.buildSettings.get(), c.accountService.get(), Executors.newCachedThreadPool(new AppThreadFactory()),
            context);
        // The registrar shares the push manager singleton.
        case 26: return (T) new PushRegistrar(context, c.providePushMarkServiceProvider.get());
        case 27: return (T) new SpUtils(context);
        case 28: return (T) new SessionTracker();
        case 29: return (T) new ConfigStoreImpl();
        case 30: return (T) new TimeCommandSender(c.deviceManagerProvider.get());
        case 31: return (T) new AlarmCommandSender(c.deviceManagerProvider.get());
        case 32: return (T) new DeviceStateRepository();
        case 33: return (T) new StubContainerService();
        // Retrofit.create returns a dynamic proxy; no request is made until a method on it is
        // called.
        case 34: return (T) c.retrofit.get().create(DeviceApi.class);
        // An id without a case is a wiring mistake and fails at once.
        default: throw new AssertionError(id);
      }
    }

    /**
     * Every Retrofit shares the one client and Gson and wraps results through
     * BaseResponseCallAdapterFactory. baseUrl throws IllegalArgumentException for a string that is
     * not an HTTP or HTTPS URL.
     */
    private Retrofit retrofit(String baseUrl) {
      return new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(c.okHttpClient.get())
          .addConverterFactory(GsonConverterFactory.create(c.gson.get()))
          .addCallAdapterFactory(new BaseResponseCallAdapterFactory())
          .build();
    }
  }
}
