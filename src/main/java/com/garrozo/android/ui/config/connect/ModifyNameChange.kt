/*
 * A text callback that calls modifyName with the success state's deviceId and the string it
 * receives, each time it is invoked.
 */
package com.garrozo.android.ui.config.connect

import com.garrozo.android.ui.config.vm.ConfigState

private class ModifyNameChange(
    private val modifyName: (String, String) -> Unit,
    private val value: ConfigState.Success,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        modifyName(value.deviceId, p1)
    }
}
