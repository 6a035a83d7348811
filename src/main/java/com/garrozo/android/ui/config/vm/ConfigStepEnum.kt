package com.garrozo.android.ui.config.vm

/**
 * Each step pairs an ordinal with a time budget in seconds; Done uses zero because nothing remains
 * to wait for.
 */
enum class ConfigStepEnum(val step: Int, val timeInSeconds: Int) {
    Transfer(1, 40),//配置wifi
    Connect(2, 40),//连接 ap
    Bind(3, 40), //绑定
    Done(4, 0); //绑定完成

}
