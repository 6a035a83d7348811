package com.garrozo.android.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * A Layout for BottomSheetDialog to work with Compose.
 */
@SuppressLint("ViewConstructor")
internal class BottomSheetDialogLayout(
    context: Context,
    window: Window,
) : AbstractComposeView(context) {

  /**
   * Holding the content in Compose state means a new lambda assigned later recomposes the view. It
   * starts from the shared empty bottomSheetDialog, so nothing is drawn until the value is
   * replaced.
   */
  private val content = mutableStateOf(bottomSheetDialog)

  @Composable
  override fun Content() {
    content.value.invoke()
  }

  /**
   * Composition is not created automatically on attach; it starts only when something explicitly
   * calls createComposition or setContent-style code.
   */
  override var shouldCreateCompositionOnAttachedToWindow: Boolean = false

  /**
   * Composes [content] as a child of [parent], so the dialog sees the host's composition locals.
   */
  fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
    setParentCompositionContext(parent)
    this.content.value = content
    shouldCreateCompositionOnAttachedToWindow = true
    createComposition()
  }
}
