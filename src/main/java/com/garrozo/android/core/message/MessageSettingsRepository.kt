package com.garrozo.android.core.message

import app.domain.KeyValueStore
import com.google.gson.Gson
import com.garrozo.android.core.domain.DisturbSettingBean
import com.garrozo.android.core.domain.PushSettingBean
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per graph, so both delegates share one view of the stored settings.
 */
@Singleton
class MessageSettingsRepository @Inject constructor(
    dataStore: KeyValueStore,
    gson: Gson
) : MessageSettings {

    /**
     * The delegates are exposed as fields while the private properties read and write through
     * them, so every get and set goes to the key-value store.
     */
    @JvmField
    val pushSetting = PushSettingsDelegate(dataStore, gson)
    private var push by pushSetting

    @JvmField
    val disturbSetting = DisturbSettingDelegate(dataStore, gson)
    private var disturb by disturbSetting

    override fun setDisturbSetting(bean: DisturbSettingBean) {
        this.disturb = bean
    }

    override fun setPushSetting(bean: PushSettingBean) {
        this.push = bean
    }

    /**
     * Each call reads through the delegate rather than a cached copy held here.
     */
    override fun getDisturbSetting(): DisturbSettingBean = disturb

    override fun getPushSetting(): com.garrozo.android.core.domain.PushSettingBean = push
}
