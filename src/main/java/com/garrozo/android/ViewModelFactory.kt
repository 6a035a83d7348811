/*
 * Supplies view models to a Hilt-style lookup. Each of 27 view models has a
 * ViewModelInstanceProvider holding an index, and getHiltViewModelMap keys each provider by that
 * view model's fully qualified class name. Calling get() on a provider switches on its index and
 * builds a new view model from the container's providers and static factories. The field's index,
 * its map key and the when branch in get() must all name the same class. If they disagree, a class
 * name silently yields a different view model.
 */
package com.garrozo.android

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import com.garrozo.android.ui.WifiNameProvider
import com.garrozo.android.ui.about.AboutViewModel
import com.garrozo.android.ui.about.DevViewModel
import com.garrozo.android.ui.about.SwitchLanguageViewModel
import com.garrozo.android.ui.account.AccountViewModel
import com.garrozo.android.ui.account.AvatarViewModel
import com.garrozo.android.ui.account.LoginViewModel
import com.garrozo.android.ui.account.RegisterViewModel
import com.garrozo.android.ui.account.SelectAreaViewModel
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.garrozo.android.ui.config.vm.connect.ApConfigSchedule
import com.garrozo.android.ui.config.vm.connect.BtConfigSchedule
import com.garrozo.android.ui.config.vm.connect.ConfigConnectionDelegate
import com.garrozo.android.ui.config.vm.connect.NetworkStatusProvider
import com.garrozo.android.ui.config.vm.fail.FailureViewModel
import com.garrozo.android.ui.config.vm.guide.GuideViewModel
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import com.garrozo.android.ui.config.vm.name.DeviceNameViewModel
import com.garrozo.android.ui.config.vm.setup.OpenViewModel
import com.garrozo.android.ui.config.vm.setup.SetupViewModel
import com.garrozo.android.ui.device.EnjoyViewModel
import com.garrozo.android.ui.device.InviteViewModel
import com.garrozo.android.ui.device.ManagerViewModel
import com.garrozo.android.ui.device.OwnerViewModel
import com.garrozo.android.ui.device.SharedViewModel
import com.garrozo.android.ui.feedback.FeedbackViewModel
import com.garrozo.android.ui.home.HomeViewModel
import com.garrozo.android.ui.message.MsgViewModel
import com.garrozo.android.ui.message.set.DisturbViewModel
import com.garrozo.android.ui.message.set.MsgSetViewModel
import com.garrozo.android.ui.setting.SettingViewModel
import com.garrozo.android.ui.wifi.WifiViewModel
import dagger.internal.MapBuilder
import javax.inject.Provider
import java.util.Collections

/**
 * The container supplies every dependency. Each provider also gets this factory as owner so its
 * branches can call createNetworkInfo.
 */
class ViewModelFactory(
    val container: AppComponentImpl,
    activityRetainedComponent: ActivityRetainedComponentImpl,
) : ViewModelSubcomponent() {

    /**
     * Provider fields are created when the factory is constructed but build nothing until get() is
     * called. Indices run 0 to 26 in alphabetical order of the simple class name, so MsgSet (16)
     * comes before Msg (17).
     */
    val aboutViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 0)

    val accountViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 1)

    val avatarViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 2)

    val devViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 3)

    val deviceConfigViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 4)

    val deviceNameViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 5)

    val disturbViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 6)

    val enjoyViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 7)

    val failureViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 8)

    val feedbackViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 9)

    val guideViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 10)

    val homeViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 11)

    val inviteViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 12)

    val loginViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 13)

    val managerViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 14)

    val modeViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 15)

    val msgSetViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 16)

    val msgViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 17)

    val openViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 18)

    val ownerViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 19)

    val registerViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 20)

    val selectAreaViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 21)

    val settingViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 22)

    val setupViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 23)

    val sharedViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 24)

    val switchLanguageViewModelProvider =
        ViewModelInstanceProvider<ViewModel>(container, this, 25)

    /**
     * Index 26 is the highest; get() handles 0 through 26 and throws for any other value.
     */
    val wifiViewModelProvider = ViewModelInstanceProvider<ViewModel>(container, this, 26)

    /**
     * Builds a new map on every call, sized for the 27 providers. A key string is the only link
     * between a view model class and its provider, so moving or renaming a class needs the
     * matching key changed too.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
        return MapBuilder.newMapBuilder<String, Provider<ViewModel>>(27)
            .also {
                // This key's provider has index 0, which selects the AboutViewModel branch in
                // get(). Every entry below follows the same pairing.
                it.put("com.garrozo.android.ui.about.AboutViewModel", aboutViewModelProvider)
                it.put("com.garrozo.android.ui.account.AccountViewModel", accountViewModelProvider)
                it.put("com.garrozo.android.ui.account.AvatarViewModel", avatarViewModelProvider)
                it.put("com.garrozo.android.ui.about.DevViewModel", devViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.DeviceConfigViewModel", deviceConfigViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.name.DeviceNameViewModel", deviceNameViewModelProvider)
                it.put("com.garrozo.android.ui.message.set.DisturbViewModel", disturbViewModelProvider)
                it.put("com.garrozo.android.ui.device.EnjoyViewModel", enjoyViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.fail.FailureViewModel", failureViewModelProvider)
                it.put("com.garrozo.android.ui.feedback.FeedbackViewModel", feedbackViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.guide.GuideViewModel", guideViewModelProvider)
                it.put("com.garrozo.android.ui.home.HomeViewModel", homeViewModelProvider)
                it.put("com.garrozo.android.ui.device.InviteViewModel", inviteViewModelProvider)
                it.put("com.garrozo.android.ui.account.LoginViewModel", loginViewModelProvider)
                it.put("com.garrozo.android.ui.device.ManagerViewModel", managerViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.mode.ModeViewModel", modeViewModelProvider)
                it.put("com.garrozo.android.ui.message.set.MsgSetViewModel", msgSetViewModelProvider)
                it.put("com.garrozo.android.ui.message.MsgViewModel", msgViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.setup.OpenViewModel", openViewModelProvider)
                it.put("com.garrozo.android.ui.device.OwnerViewModel", ownerViewModelProvider)
                it.put("com.garrozo.android.ui.account.RegisterViewModel", registerViewModelProvider)
                it.put("com.garrozo.android.ui.account.SelectAreaViewModel", selectAreaViewModelProvider)
                it.put("com.garrozo.android.ui.setting.SettingViewModel", settingViewModelProvider)
                it.put("com.garrozo.android.ui.config.vm.setup.SetupViewModel", setupViewModelProvider)
                it.put("com.garrozo.android.ui.device.SharedViewModel", sharedViewModelProvider)
                it.put("com.garrozo.android.ui.about.SwitchLanguageViewModel", switchLanguageViewModelProvider)
                it.put("com.garrozo.android.ui.wifi.WifiViewModel", wifiViewModelProvider)
            }
            .build()
    }

    /** No view model here is created through an assisted factory keyed in this map. */
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = Collections.emptyMap()

    /**
     * Returns a new WifiNameProvider on every call, built from the container's WiFi manager and
     * the connectivity service cast to ConnectivityManager. Branch 4 calls it twice and branch 23
     * once, so those objects never share an instance.
     */
    fun createNetworkInfo(): WifiNameProvider {
        return WifiNameProvider(
            AppComponentImpl.provideWifiManager(container),
            container.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
    }

    /**
     * Builds the view model whose position in the factory's provider list equals [index].
     */
    class ViewModelInstanceProvider<T>(
        val container: AppComponentImpl,
        val owner: ViewModelFactory,
        val index: Int,
    ) : Provider<T> {
        /**
         * Each call constructs a fresh view model. The cast to T is unchecked and matches because
         * every field uses ViewModel as T. Dependencies come either from container providers via
         * get() or from static AppComponentImpl factories.
         */
        override fun get(): T {
            // An index outside 0 to 26 falls to the else branch, which throws AssertionError
            // carrying that index.
            return when (index) {
                // pluginManager is also used by SettingViewModel (22), and upgradeManager by
                // HomeViewModel (11).
                0 -> AboutViewModel(
                    container.pluginManager.get(),
                    container.coreUtils.get(),
                    container.upgradeManager.get(),
                    container.buildSettings.get(),
                ) as T
                // accountService is requested twice for two separate constructor parameters.
                // Whether both receive one object depends on that provider's scope. HomeViewModel
                // (11) does the same.
                1 -> AccountViewModel(
                    container.accountService.get(),
                    container.accountService.get(),
                    container.coreUtils.get(),
                ) as T
                // The context is passed as the container returns it, not through a provider get().
                2 -> AvatarViewModel(
                    container.accountService.get(),
                    container.coreUtils.get(),
                    container.context(),
                ) as T
                // Needs only the app config.
                3 -> DevViewModel(container.appConfig.get()) as T
                // Has the deepest graph here. ConfigConnectionDelegate combines an AP schedule
                // with a BT schedule. The AP schedule uses a NetworkStatusProvider over
                // connectivity, context and a second WifiNameProvider. The BT schedule uses
                // configStore. appConfig is fetched three times: once per schedule and once for
                // the view model.
                4 -> DeviceConfigViewModel(
                    owner.createNetworkInfo(),
                    AppComponentImpl.provideWifiManager(container),
                    container.deviceRepository.get(),
                    container.coreUtils.get(),
                    ConfigConnectionDelegate(
                        ApConfigSchedule(
                            NetworkStatusProvider(
                                container.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                                container.context(),
                                owner.createNetworkInfo()
                            ),
                            container.appConfig.get()
                        ),
                        BtConfigSchedule(
                            container.configStore.get(),
                            container.appConfig.get()
                        )
                    ),
                    container.appConfig.get(),
                    AppComponentImpl.createProductApi(container),
                    container.deviceService.get(),
                    container.logUploader.get(),
                    container.appState.get(),
                ) as T
                // DeviceNameViewModel, EnjoyViewModel (7) and SharedViewModel (24) take the same
                // two arguments in the same order: coreUtils, then deviceService.
                5 -> DeviceNameViewModel(
                    container.coreUtils.get(),
                    container.deviceService.get()
                ) as T
                // DisturbViewModel and MsgSetViewModel (16) both take msgRepository and a message
                // API. createMsgApi is invoked on every build of either.
                6 -> DisturbViewModel(
                    container.msgRepository.get(),
                    AppComponentImpl.createMsgApi(container)
                ) as T
                7 -> EnjoyViewModel(
                    container.coreUtils.get(),
                    container.deviceService.get()
                ) as T
                // Reuses the log uploader that also feeds DeviceConfigViewModel and
                // FeedbackViewModel.
                8 -> FailureViewModel(
                    container.appConfig.get(),
                    container.logUploader.get()
                ) as T
                // The only branch that reads deviceRemote and shareRemote. It takes seven
                // arguments, and their order must follow the constructor's parameter order.
                9 -> FeedbackViewModel(
                    container.logUploader.get(),
                    container.deviceRemote.get(),
                    container.shareRemote.get(),
                    container.buildSettings.get(),
                    container.appConfig.get(),
                    container.accountService.get(),
                    container.deviceService.get(),
                ) as T
                // GuideViewModel and ModeViewModel (15) get identical inputs: a product API from
                // createProductApi and the config store.
                10 -> GuideViewModel(
                    AppComponentImpl.createProductApi(container),
                    container.configStore.get()
                ) as T
                // Has nine arguments. accountService appears in the fourth and seventh positions,
                // and this is the only branch that uses h5Bridge.
                11 -> HomeViewModel(
                    container.deviceService.get(),
                    container.h5Bridge.get(),
                    container.msgService.get(),
                    container.accountService.get(),
                    container.upgradeManager.get(),
                    container.coreUtils.get(),
                    container.accountService.get(),
                    container.appConfig.get(),
                    container.toaster.get(),
                ) as T
                // deviceService comes before accountService here, the reverse of ManagerViewModel
                // and OwnerViewModel.
                12 -> InviteViewModel(
                    container.deviceService.get(),
                    container.accountService.get(),
                ) as T
                // Shares areaService, okHttpClient, appConfig and coreUtils with
                // SelectAreaViewModel (21), but in a different order. It adds accountService first
                // and toaster last.
                13 -> LoginViewModel(
                    container.accountService.get(),
                    container.areaService.get(),
                    container.okHttpClient.get(),
                    container.appConfig.get(),
                    container.coreUtils.get(),
                    container.toaster.get(),
                ) as T
                // ManagerViewModel and OwnerViewModel (19) take accountService, deviceService and
                // coreUtils in that order.
                14 -> ManagerViewModel(
                    container.accountService.get(),
                    container.deviceService.get(),
                    container.coreUtils.get(),
                    ) as T
                // Same argument list as GuideViewModel (10).
                15 -> ModeViewModel(
                    AppComponentImpl.createProductApi(container),
                    container.configStore.get()
                ) as T
                // Unlike DisturbViewModel, this view model takes the context as its first
                // argument, before the repository and message API.
                16 -> MsgSetViewModel(
                    container.context(),
                    container.msgRepository.get(),
                    AppComponentImpl.createMsgApi(container),
                ) as T
                // msgService is also passed to HomeViewModel, so both read from the same provider.
                17 -> MsgViewModel(
                    container.coreUtils.get(),
                    container.deviceService.get(),
                    container.msgService.get()
                ) as T
                // Needs only the WiFi manager, taken from the static factory rather than a
                // provider field.
                18 -> OpenViewModel(AppComponentImpl.provideWifiManager(container)) as T
                19 -> OwnerViewModel(
                    container.accountService.get(),
                    container.deviceService.get(),
                    container.coreUtils.get(),
                ) as T
                // The account service is its only dependency.
                20 -> RegisterViewModel(container.accountService.get()) as T
                21 ->  SelectAreaViewModel(
                    container.areaService.get(),
                    container.appConfig.get(),
                    container.okHttpClient.get(),
                    container.coreUtils.get(),
                ) as T
                // Takes the same plugin manager and core utils that AboutViewModel uses.
                22 -> SettingViewModel(container.pluginManager.get(), container.coreUtils.get()) as T
                // Gets its own WifiNameProvider from createNetworkInfo, separate from the two
                // built for DeviceConfigViewModel.
                23 -> SetupViewModel(
                    owner.createNetworkInfo(),
                    container.appConfig.get(),
                    AppComponentImpl.provideWifiManager(container),
                    container.deviceRepository.get(),
                ) as T
                // Same two arguments, in the same order, as branches 5 and 7.
                24 -> SharedViewModel(
                    container.coreUtils.get(),
                    container.deviceService.get(),
                ) as T
                // Takes the context and areaService directly; no other provider is involved.
                25 -> SwitchLanguageViewModel(
                    container.context(),
                    container.areaService.get(),
                ) as T
                // deviceRepository also feeds DeviceConfigViewModel (4) and SetupViewModel (23).
                26 -> WifiViewModel(container.deviceRepository.get()) as T
                else -> throw AssertionError(index)
            }
        }

    }
}
