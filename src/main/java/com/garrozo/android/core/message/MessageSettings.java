/*
 * Declares read and write access to the push and disturb settings, each exposed as a non-null
 * getter paired with a setter.
 */
package com.garrozo.android.core.message;

import com.garrozo.android.core.domain.DisturbSettingBean;
import com.garrozo.android.core.domain.PushSettingBean;

import org.jetbrains.annotations.NotNull;

public interface MessageSettings {

    @NotNull
    PushSettingBean getPushSetting();

    void setPushSetting(@NotNull PushSettingBean pushSettingBean);

    @NotNull
    DisturbSettingBean getDisturbSetting();

    void setDisturbSetting(@NotNull DisturbSettingBean disturbSettingBean);
}
