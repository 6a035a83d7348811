package com.garrozo.android.ui.widget.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Empty placeholder content; a layout showing it renders nothing.
 */
val bottomSheetDialog: @Composable () -> Unit = {
}

/**
 * Shows [content] in a [ComposeBottomSheetDialog] window of the given size and gravity (a bottom
 * sheet by default) while composed. Back (if properties.isVisible), an outside tap (if
 * properties.isCancelable) and any other dismissal call [onDismissRequest].
 */
@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: DialogState = DialogState(),
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    gravity: Int = Gravity.BOTTOM,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    val dialogId = rememberSaveable { UUID.randomUUID() }
    val dialog = remember(view, density) {
        ComposeBottomSheetDialog(
            onDismissRequest, properties, view, layoutDirection, density, dialogId, width, height, gravity
        ).apply { bottomSheetLayout.setContent(composition) { currentContent() } }
    }
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            // Leaving composition is not a user dismissal, so the listener is dropped first.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
            dialog.bottomSheetLayout.disposeComposition()
        }
    }
    SideEffect { dialog.updateProperties(onDismissRequest, properties, layoutDirection) }
}
