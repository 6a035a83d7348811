package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.Composable

/**
 * Empty placeholder content; a layout showing it renders nothing.
 */
val bottomSheetDialog: @Composable () -> Unit = {
}
