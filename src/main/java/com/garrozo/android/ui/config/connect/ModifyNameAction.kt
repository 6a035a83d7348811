/*
 * An action that calls modifyName with the success state's deviceId and input's value, read when
 * the action is invoked rather than when it is built.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.MutableState
import com.garrozo.android.ui.config.vm.ConfigState

private class ModifyNameAction(
    private val modifyName: (String, String) -> Unit,
    private val value: ConfigState.Success,
    private val input: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        modifyName(value.deviceId, input.value)
    }
}
