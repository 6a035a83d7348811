/*
 * Sealed set of actions sent to the config view model: data subclasses carry a Bluetooth flag,
 * step, error code or device fields, and objects are plain signals.
 */
package com.garrozo.android.ui.config.vm

sealed class ConfigAction {
    data class StartConfigAction(val isBtConfig:Boolean) : ConfigAction()// 开始配置
    data class GuideStepAction(val step: Int) : ConfigAction()//步骤 是看介绍 是配置步骤

    object ExitConfigAction : ConfigAction()
    object RetryConfigAction : ConfigAction()
    data class ConfigFailAction(val errorCode:String):ConfigAction()
    object BackAction : ConfigAction()
    object NextStepAction : ConfigAction()
    /**
     * productModel and sn8 are nullable, so success can be reported with only a deviceId.
     */
    data class ConfigSucAction(val deviceId: String, val productModel: String?, val sn8: String?) : ConfigAction()
    object SkipAction : ConfigAction()
    object ConnectAction : ConfigAction()
    object ResetAction : ConfigAction()
    object StopConfigAction : ConfigAction()// 暂停配网
    object FinishAction : ConfigAction()//完成配网动作
}
