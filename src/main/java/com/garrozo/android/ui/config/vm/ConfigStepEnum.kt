/*
 * Config steps numbered 1 to 4, each with a seconds value and a title string resource; Done has
 * zero seconds.
 */
package com.garrozo.android.ui.config.vm

import com.garrozo.android.ui.R

enum class ConfigStepEnum(val step: Int, val timeInSeconds: Int, val title: Int) {
    Transfer(1, 40, R.string.netconfig_connectStep1),//配置wifi
    Connect(2, 40, R.string.netconfig_connectStep2),//连接 ap
    Bind(3, 40, R.string.netconfig_connectStep3), //绑定
    Done(4, 0, R.string.netconfig_connectSuccess); //绑定完成

}
