/*
 * Pairs a step value from ConfigStepEnum with that step's error text.
 */
package com.garrozo.android.ui.config.connect

import com.garrozo.android.ui.config.vm.ConfigStepEnum

data class ConfigStepItem(val index: ConfigStepEnum, val error: String)
