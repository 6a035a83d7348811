/*
 * Hosts a bottom sheet layout inside a platform Dialog so that content from a host compose view
 * can be shown in its own window. The constructor sizes and places the window, installs insets and
 * dismiss listeners, makes BottomSheetDialogLayout the content view, and copies the host view's
 * lifecycle, ViewModel store and saved-state owners onto it. It then calls updateProperties, which
 * can be called again later to replace the callback, properties and layout direction. Both
 * dismissal and a back press while visible end in onDismissRequest.
 */
package com.garrozo.android.ui.widget.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.garrozo.android.ui.R
import java.util.UUID
import androidx.lifecycle.runtime.R as LifecycleRuntimeR
import androidx.lifecycle.viewmodel.R as LifecycleViewModelR

class ComposeBottomSheetDialog(
    var onDismissRequest: () -> Unit,
    var properties: DialogState,
    composeView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
    width: Int,
    height: Int,
    gravity: Int
) : Dialog(composeView.context, R.style.BottomDialog) {

    internal val bottomSheetLayout: BottomSheetDialogLayout

    init {
        // Dialog.window is nullable, and every later step needs it, so a missing window fails at
        // once with an IllegalStateException.
        val window = checkNotNull(window) { "Dialog has no window" }
        // Inside apply, `this.width` is the LayoutParams field and the bare names are the
        // constructor parameters; for example, WRAP_CONTENT with Gravity.CENTER gives a
        // content-sized window in the middle of the screen.
        window.attributes?.apply {
            this.width = width
            this.height = height
            this.gravity = gravity
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView,
            DialogInsetsListener(this)
        )
        bottomSheetLayout = BottomSheetDialogLayout(context, window).apply {
            // Unique tag for this dialog instance
            setTag("BottomSheetDialog:$dialogId")
            clipChildren = false
            // The 30dp elevation is converted with the given density, so at density 2.0 it becomes
            // 60px.
            with(density) { elevation = 30.dp.toPx() }
        }
        // Turn off clipping throughout the decor view hierarchy
        (window.decorView as? ViewGroup)?.let { disableClipChildren(it) }
        // The clipping pass runs before this call, so it covers only the decor views that exist at
        // that point; the layout itself was already unclipped when it was created.
        setContentView(bottomSheetLayout)
        // The dialog has its own window root, so view-tree owner lookups from inside it cannot
        // reach the host's tree unless these tags are copied from composeView.
        bottomSheetLayout.setTag(
            LifecycleRuntimeR.id.view_tree_lifecycle_owner,
            composeView.findViewTreeLifecycleOwner()
        )
        bottomSheetLayout.setTag(
            LifecycleViewModelR.id.view_tree_view_model_store_owner,
            composeView.findViewTreeViewModelStoreOwner()
        )
        bottomSheetLayout.setViewTreeSavedStateRegistryOwner(
            composeView.findViewTreeSavedStateRegistryOwner()
        )

        // The listener reads onDismissRequest when the dismissal happens, so a callback replaced
        // through updateProperties is the one that runs.
        setOnDismissListener(DialogDismissListener(this))
        // This is applied only here, so later updateProperties calls do not change outside-touch
        // cancelling.
        setCanceledOnTouchOutside(properties.isCancelable)

        updateProperties(
            onDismissRequest = onDismissRequest,
            properties = properties,
            layoutDirection = layoutDirection
        )
    }

    /**
     * Disables clipping for [viewGroup] and all its descendant ViewGroups until a
     * BottomSheetDialogLayout is reached.
     */
    private fun disableClipChildren(viewGroup: ViewGroup) {
        viewGroup.clipChildren = false
        // The check comes after clipChildren is cleared, so the bottom sheet layout is unclipped
        // too, but its own children are left as they are.
        if (viewGroup is BottomSheetDialogLayout) return
        for (i in 0 until viewGroup.childCount) {
            (viewGroup.getChildAt(i) as? ViewGroup)?.let { disableClipChildren(it) }
        }
    }

    fun updateProperties(
        onDismissRequest: () -> Unit,
        properties: DialogState,
        layoutDirection: LayoutDirection
    ) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        // Maps the Compose enum to the android.util int constants; the when is exhaustive over Ltr
        // and Rtl.
        val layoutDirectionInt = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        bottomSheetLayout.layoutDirection = layoutDirectionInt
    }

    /**
     * super is not called, so a back press never closes the dialog directly; it only reports a
     * request, and only while properties.isVisible is true.
     */
    override fun onBackPressed() {
        if (properties.isVisible) {
            onDismissRequest.invoke()
        }
    }

}
