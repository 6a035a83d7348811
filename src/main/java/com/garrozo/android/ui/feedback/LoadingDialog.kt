/*
 * Dialog fragment whose setup only puts ComposableSingletons.loadingComposable into its compose
 * view; binding is asserted non-null, so setupViews must run after the binding exists.
 */
package com.garrozo.android.ui.feedback

import com.garrozo.android.ui.databinding.DialogFragmentLoadingBinding
import com.garrozo.android.ui.widget.dialog.BaseDialogFragment

internal class LoadingDialog :
    BaseDialogFragment<DialogFragmentLoadingBinding>(err = false) {

    override fun setupViews() {
        val context = requireActivity().applicationContext
        binding!!.apply {
            compose.setContent(ComposableSingletons.loadingComposable)
        }
    }
}
