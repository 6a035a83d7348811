/*
 * A value-change callback that ignores every string it receives.
 */
package com.garrozo.android.ui.widget

private class CustomTextFieldNoOpValueChange : (String) -> Unit {
    override fun invoke(value: String) {}
}
